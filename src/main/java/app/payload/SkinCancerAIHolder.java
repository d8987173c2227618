/*
 * Wraps one SkinCancerAI object in a public field named model, set by the constructor.
 */
package app.payload;

import com.garrenia.model.SkinCancerAI;

public class SkinCancerAIHolder {
    public SkinCancerAI model;

    public SkinCancerAIHolder(SkinCancerAI model) {
        this.model = model;
    }
}
