/*
 * Contracts for a panel that opens, closes and reports its state; a Boss panel also takes a
 * Listener for soft-keyboard hide requests.
 */
package net.qiujuer.widget.airpanel;

public interface AirPanel {
    interface Listener {
        void requestHideSoftKeyboard();
    }

    interface Sub {
        void openPanel();

        void closePanel();

        boolean isOpen();
    }

    /**
     * Boss adds the Listener hook to the Sub open, close and state calls.
     */
    interface Boss extends Sub {
        void setPanelListener(Listener l);
    }
}
