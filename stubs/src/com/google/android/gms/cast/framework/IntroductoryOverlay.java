// Stand-in for the Cast SDK's IntroductoryOverlay (com.google.android.gms.cast.framework): Play
// services are not served by any registry here. The overlay shows nothing; remove() reports it
// dismissed (once) to the listener.
package com.google.android.gms.cast.framework;

import android.app.Activity;

import androidx.mediarouter.app.MediaRouteButton;

public interface IntroductoryOverlay {
    void show();

    void remove();

    interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    class Builder {
        private OnOverlayDismissedListener listener;

        public Builder(Activity activity, MediaRouteButton button) {
        }

        public Builder setTitleText(String title) {
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            final OnOverlayDismissedListener l = listener;
            return new IntroductoryOverlay() {
                private boolean dismissed;

                @Override
                public void show() {
                }

                @Override
                public void remove() {
                    if (dismissed) return;
                    dismissed = true;
                    if (l != null) l.onOverlayDismissed();
                }
            };
        }
    }
}
