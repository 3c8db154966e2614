/*
 * Wraps a click callback and drops taps that come within 300 ms of the previous tap.
 */
package com.belreto.en.QBitsToDo.login;

import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {
        private static final long MIN_CLICK_INTERVAL = 300;
        long lastClickTime = 0;
        private OnDebouncedClickListener listener;

        public DebouncedClickListener(OnDebouncedClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (isClickAllowed()) {
                listener.onClick(view);
            }
        }

        // Records this click and reports whether enough time passed since the previous one.
        private boolean isClickAllowed() {
            long currentTime = System.currentTimeMillis();
            long timeSinceLastClick = currentTime - lastClickTime;
            // The time is stored even for rejected taps, so taps at 1000, 1200 and 1400 ms pass
            // only the first: each gap is 200 ms, measured from the last tap rather than the last
            // accepted one.
            lastClickTime = currentTime;
            return timeSinceLastClick > MIN_CLICK_INTERVAL;
        }

        public interface OnDebouncedClickListener {
            void onClick(View view);
        }


}
