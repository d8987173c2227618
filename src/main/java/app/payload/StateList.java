/*
 * Wraps a list of State objects in one public field, kept by reference.
 */
package app.payload;

import com.garrenia.model.State;

import java.util.List;

public class StateList {
    public List<State> states;

    public StateList(List<State> states) {
        this.states = states;
    }
}
