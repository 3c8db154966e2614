/*
 * Adapts the drawer's menu models to the expandable RecyclerView library. Parents inflate
 * list_header_layout into ParentOptionViewHolder, children inflate list_submenu_layout into
 * ChildOptionViewHolder, and each bind call passes the model straight to the holder's bind. The
 * library owns expansion and row positions; this class keeps its own reference to the parent list,
 * set in the constructor and in updatelist.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.belreto.en.QBitsToDo.model.ChildOptionModel;
import com.belreto.en.QBitsToDo.model.MenuOptionModel;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.List;

public class NavigationViewOptionsAdapter extends ExpandableRecyclerAdapter<MenuOptionModel, ChildOptionModel, ParentOptionViewHolder, ChildOptionViewHolder> {

    /**
     * Set only by the constructor and updatelist. The overridden setParentList leaves it
     * unchanged, so after a direct setParentList call it can differ from the list the library
     * shows.
     */
    public List<MenuOptionModel> parentItemList;
    private LayoutInflater mInflater;
    private androidx.fragment.app.FragmentActivity context_;

    public NavigationViewOptionsAdapter(Context context, List<MenuOptionModel> parentItemList) {
        super(parentItemList);
        this.parentItemList = parentItemList;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Returns the children of the parent at index 2 of parentItemList, and throws if that list has
     * fewer than three parents.
     */
    public List<ChildOptionModel> getChildList() {
        return parentItemList.get(2).getChildList();
    }

    @Override
    public void setParentList(@NonNull List<MenuOptionModel> parentList, boolean preserveExpansionState) {
        super.setParentList(parentList, preserveExpansionState);
    }

    /**
     * Swaps the list in this field and hands it to the library's parent list, which redraws.
     */
    public void updatelist(List<MenuOptionModel> parentItemList) {
        this.parentItemList = parentItemList;
        setParentList(parentItemList, true);
    }


    @Override
    public void onBindChildViewHolder(@NonNull ChildOptionViewHolder childOptionViewHolder, int parentPosition, int childPosition, @NonNull ChildOptionModel childOptionModel) {
        childOptionViewHolder.bind(childOptionModel);
    }


    @Override
    public void onBindParentViewHolder(@NonNull ParentOptionViewHolder parentOptionViewHolder, int position, @NonNull MenuOptionModel menuOptionModel) {
        parentOptionViewHolder.bind(menuOptionModel);
    }

    @NonNull
    @Override
    public ChildOptionViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve against it.
        View childOptionListView = mInflater.inflate(R.layout.list_submenu_layout, childViewGroup, false);
        return new ChildOptionViewHolder(childOptionListView);
    }

    @NonNull
    @Override
    public ParentOptionViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View parentOptionListView = mInflater.inflate(R.layout.list_header_layout, parentViewGroup, false);
        return new ParentOptionViewHolder(parentOptionListView);
    }
}
