/*
 * On a tap, puts the drawable already shown in the fragment's profileImage into a new ImageView.
 * It shows that view in a dialog titled with ProfileManager's user name; the dialog's OK button
 * only closes it.
 */
package com.belreto.en.QBitsToDo.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.belreto.en.QBitsToDo.profile.model.ProfileManager;

/**
 * Shows the drawer's profile photo large, with the user's name.
 */
class ProfileImageClickListener implements View.OnClickListener {
    final NavigationViewFragment fragment;

    ProfileImageClickListener(NavigationViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Drawable photo = fragment.profileImage.getDrawable();
        ImageView large = new ImageView(fragment.getContext());
        // adjustViewBounds keeps the photo's aspect ratio when the view is sized to fit the
        // dialog.
        large.setAdjustViewBounds(true);
        large.setImageDrawable(photo);
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(ProfileManager.getInstance().getUserName())
                .setView(large)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
