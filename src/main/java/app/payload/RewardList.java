package app.payload;

import com.garrenia.model.Rewards;

import java.util.List;

/**
 * Data object holding a list of {@link Rewards}
 */
public class RewardList {

    public List<Rewards> rewards;
    public boolean enabled;

    /**
     * enabled is independent of rewards, so an empty list may still be enabled.
     */
    public RewardList(List<Rewards> rewards, boolean enabled) {
        this.rewards = rewards;
        this.enabled = enabled;
    }
}
