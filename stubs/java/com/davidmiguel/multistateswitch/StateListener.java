// Stand-in for the MultiStateSwitch library's listener (not served by any registry).
package com.davidmiguel.multistateswitch;

public interface StateListener {
    void onStateSelected(int position, State state);
}
