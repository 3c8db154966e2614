package com.belreto.en.QBitsToDo.ui;

import android.view.View;

class GridActionListener implements RecyclerItemTouchListener.OnItemClickListener {

    final GridActivity activity;

    GridActionListener(GridActivity parent){
        activity = parent;
    }

    @Override
    public void onItemClick(View v, int position) {
        // acción según el menú mostrado
        switch (activity.menuType)
        {
            case 18:
                activity.showSupportOptions();
                break;
            case 20:
                switch (position){
                    case 0:
                        activity.showScanners();
                        break;
                    case 1:
                        activity.addPhoto();
                        break;
                    case 2:
                        activity.takeSignaturePhoto();
                        break;
                }
                break;
            case 22:
                activity.showGroupSupportOptions();
                break;
            case 24:
                switch (position){
                    case 0:
                        activity.linkScanner();
                        break;
                    case 1:
                        activity.showScannerInfo();
                        break;
                }
                break;
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }
}
