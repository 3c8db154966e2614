/*
 * A scroll listener slides the toolbar up by its own height when the list scrolls down and back to
 * zero when it scrolls up. The shown or hidden flag lives in a Parcelable State, so a screen can
 * keep it with saveState across recreation and hand it back to restoreState, which re-hides the
 * toolbar.
 */
package com.belreto.en.QBitsToDo.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** Helpers for lists. */
public class RecyclerViewUtils {

    /** Slides the toolbar away while the list scrolls down and back while it scrolls up. */
    public static class ShowHideToolbarOnScrollingListener extends RecyclerView.OnScrollListener {

        private final Toolbar toolbar;
        private State state;

        public ShowHideToolbarOnScrollingListener(Toolbar toolbar) {
            this.toolbar = toolbar;
            this.state = new State();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The flag lets each direction start one animation only: further scroll callbacks in
            // the same direction do nothing until the direction flips.
            if (dy > 0 && state.toolbarShown) {
                state.toolbarShown = false;
                toolbar.animate().translationY(-toolbar.getHeight()).start();
            } else if (dy < 0 && !state.toolbarShown) {
                state.toolbarShown = true;
                toolbar.animate().translationY(0).start();
            }
        }

        /**
         * Hands out the live State, so later scrolls still change it until it is parcelled.
         */
        public State saveState() {
            return state;
        }

        /** Puts the toolbar where it was when the state was saved. */
        public void restoreState(State state) {
            if (state == null) {
                return;
            }
            this.state = state;
            if (!state.toolbarShown) {
                // Posted instead of run now, as a toolbar not yet laid out reports a height of 0.
                toolbar.post(() -> toolbar.setTranslationY(-toolbar.getHeight()));
            }
        }

        /** Whether the toolbar is showing, kept across a configuration change. */
        public static class State implements Parcelable {

            boolean toolbarShown = true;

            State() {
            }

            State(Parcel in) {
                toolbarShown = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // One byte per flag (1 shown, 0 hidden); the Parcel constructor must read fields
                // in this same order.
                dest.writeByte((byte) (toolbarShown ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<State> CREATOR = new Creator<State>() {
                @Override
                public State createFromParcel(Parcel in) {
                    return new State(in);
                }

                @Override
                public State[] newArray(int size) {
                    return new State[size];
                }
            };
        }
    }
}
