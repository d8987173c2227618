/*
 * Serves as a PositionAdapter.OnPositionSelectedListener for a PositionSelectionActivity. Its body
 * only stores the activity given to the constructor.
 */
package app.login.listeners;

import com.garrenia.ui.login.PositionSelectionActivity;

public final class PositionSelectionCallback
    implements PositionAdapter.OnPositionSelectedListener
{

    public PositionSelectionCallback(PositionSelectionActivity positionselectionactivity)
    {
        positionActivity = positionselectionactivity;
    }

    public final PositionSelectionActivity positionActivity;
}
