package ads;

/**
 * Where the start-up of the ad networks stands (App.adState). IN_PROGRESS keeps a second start
 * from running while one is under way; SUCCESS and FAILED are its two ends.
 */
public enum InitState {
    NOT_STARTED,
    IN_PROGRESS,
    SUCCESS,
    FAILED
}
