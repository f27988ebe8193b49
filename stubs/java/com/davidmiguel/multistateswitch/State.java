// Stand-in for the MultiStateSwitch library's state (not served by any registry): one labelled state.
package com.davidmiguel.multistateswitch;

public class State {

    private final String text;

    public State(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
