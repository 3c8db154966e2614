package com.belreto.en.QBitsToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.qbits.model.ComplementosIngredientes;
import com.belreto.en.QBitsToDo.qbits.model.ExtraSelection;
import com.belreto.en.QBitsToDo.qbits.model.Extras;
import com.belreto.en.QBitsToDo.qbits.model.IngredientLine;
import com.belreto.en.QBitsToDo.qbits.model.MenuIngredientes;
import com.belreto.en.QBitsToDo.qbits.model.OrderDetailReservation;
import com.belreto.en.QBitsToDo.qbits.model.TicketItem;
import com.belreto.en.QBitsToDo.reservation.MenuFragment;
import com.belreto.en.QBitsToDo.waiter.TicketActivity;
import com.belreto.en.QBitsToDo.waiter.model.OrderDetailsResponse;

import java.util.ArrayList;
import java.util.List;

class OrderDetailsCallback implements ApiClient.ResponseCallback {

    final OrderRequestThread requester;

    OrderDetailsCallback(OrderRequestThread requester){
        this.requester = requester;
    }

    @Override
    public void onFailed(String msg) {
        requester.fragment.waitDialog.dismiss();
        Toast.makeText(requester.fragment.getContext(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object response) {
        requester.fragment.waitDialog.dismiss();
        OrderDetailsResponse resp = (OrderDetailsResponse) response;
        List<OrderDetailReservation> details = resp.getDetails();
        if(details!=null&&details.size()>0){
            List<TicketItem> items = new ArrayList<>();
            // total sums price times quantity for each line plus its extras; cant sums the
            // quantities, e.g. lines of qty 2 and 3 give 5.
            double total = 0;
            int cant = 0;
            for(OrderDetailReservation item : details){
                // producto de menu
                TicketItem titem = new TicketItem();
                // Quantity and prices arrive as strings; a non-numeric value throws
                // NumberFormatException out of this callback.
                titem.setQuantity(Integer.parseInt(item.getQty()));
                titem.setMenu(item.getMenu());
                titem.setNote(item.getNote());
                titem.setOrderExtras(item.getOrderExtras());

                items.add(titem);

                // sumar subtotal del producto
                total += Double.parseDouble(item.getMenu().getPrice()) * Integer.parseInt(item.getQty());

                // sumar precio de extras
                cant += Integer.parseInt(item.getQty());
                // Extra prices are multiplied by the line quantity.
                // Example: qty 2 at 50.0 with one 10.0 extra adds 2*50+2*10 = 120. Selections
                // without an extra add nothing.
                for(ExtraSelection sel : item.getOrderExtras()){
                    if(sel.getExtra()!=null)
                    {
                        total += Double.parseDouble(sel.getExtra().getPrice()) * Integer.parseInt(item.getQty());
                    }
                }

                // Each selection can add a name to any of the three lists: its extra goes to the
                // extra lines, its complement to the complement lines and its menu ingredient to
                // the ingredient lines.
                List<IngredientLine> less = new ArrayList<IngredientLine>();
                List<IngredientLine> more = new ArrayList<IngredientLine>();
                List<IngredientLine> opt = new ArrayList<IngredientLine>();
                // obtener grupos
                for(ExtraSelection sel : item.getOrderExtras()){
                    // Fresh line objects are made for each selection, so no line is shared between
                    // lists.
                    IngredientLine l = new IngredientLine();
                    IngredientLine i = new IngredientLine();
                    IngredientLine m = new IngredientLine();

                    Extras e = sel.getExtra();
                    if(e!=null){
                        l.setName(e.getName());
                        less.add(l);
                    }

                    ComplementosIngredientes c = sel.getComplementoIngrediente();
                    if(c!=null){
                        i.setName(c.getName());
                        more.add(i);
                    }

                    MenuIngredientes o = sel.getMenuIngrediente();
                    if(o!=null){
                        m.setName(o.getName());
                        opt.add(m);
                    }
                }

                titem.setComplementLines(more);
                titem.setIngredientLines(opt);
                titem.setExtraLines(less);
            }
            // setear lista de productos menu
            MenuFragment.totalQuantity = cant;
            MenuFragment.ticketItems = items;
            MenuFragment.totalAmount = total;

            Intent intent = new Intent(requester.fragment.getContext(), TicketActivity.class);

            AppPreferences.setDelivery("Consumo dentro del establecimiento");
            AppPreferences.setTypePedido(0);
            // Preferences take the response's order id, while the intent's orderId extra carries
            // the token the request was made with.
            AppPreferences.setOrderId(resp.getOrderId());

            intent.putExtra("origen","Bottom");

            intent.putExtra("orderId",requester.token);

            intent.putExtra("activityId",requester.fragment.activityId);

            // The type extra is FLWR or ORDN depending on the order info flag.
            if(resp.getOrderInfo().isFlwrType()){
                intent.putExtra("type","FLWR");
            } else {
                intent.putExtra("type","ORDN");
            }

            requester.fragment.getContext().startActivity(intent);
        }
    }
}
