/*
 * Shows a place's menu as a simple list; tapping a row fills two lists below with that product's
 * complements and extras. The place comes from the fragment arguments. Each row's position maps
 * straight back into the menu, and every tap swaps in fresh adapters.
 */
package com.belreto.en.QBitsToDo.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.placestpv.adapters.ExpandableComplementsAdapter;
import com.belreto.en.QBitsToDo.placestpv.adapters.ExtrasAdapter;
import com.belreto.en.QBitsToDo.qbits.model.MenuUniqueResponse;
import com.belreto.en.QBitsToDo.qbits.model.TicketItem;
import com.belreto.en.QBitsToDo.qbits.model.place;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A place's menu (argument "place"): its products; a tapped product shows its complements and
 * extras. The order being put together (or opened from the sheet) lives in the static fields.
 */
public class MenuFragment extends Fragment {
    /**
     * Static, so these three keep their values across every instance of the fragment; nothing in
     * this class resets them.
     */
    public static int totalQuantity;
    public static List<TicketItem> ticketItems = new ArrayList<>();
    public static double totalAmount;

    private RecyclerView complements;
    private RecyclerView extras;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        complements = view.findViewById(R.id.recycler_complements);
        complements.setLayoutManager(new LinearLayoutManager(getContext()));
        extras = view.findViewById(R.id.recycler_extras);
        extras.setLayoutManager(new LinearLayoutManager(getContext()));

        // Requires a "place" argument; without one, place is null and the next line throws.
        place place = getArguments().getParcelable("place");
        // A null menu becomes an empty list, so the screen shows no rows instead of failing.
        final List<MenuUniqueResponse> menu = place.getMenu() != null ? place.getMenu() : new ArrayList<MenuUniqueResponse>();
        List<String> names = new ArrayList<>();
        for (MenuUniqueResponse item : menu) {
            // Each row reads the name, two spaces, "$ " and then the price, in menu order.
            names.add(item.getName() + "  $ " + item.getPrice());
        }
        ListView list = view.findViewById(R.id.menu_list);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        // This works because names was built from menu in the same order, so a row's position is
        // the product's index.
        list.setOnItemClickListener((parent, row, position, id) -> showProduct(menu.get(position)));
        return view;
    }

    private void showProduct(MenuUniqueResponse product) {
        // Null complement or extra lists become empty ones, which clears the rows left by the
        // previous product.
        complements.setAdapter(new ExpandableComplementsAdapter(product.getComplements() != null ? product.getComplements() : new ArrayList<>(), getContext()));
        extras.setAdapter(new ExtrasAdapter(product.getExtras() != null ? product.getExtras() : new ArrayList<>(), getContext()));
    }
}
