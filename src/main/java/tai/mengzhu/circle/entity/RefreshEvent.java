package tai.mengzhu.circle.entity;

/**
 * Carries no data; only its type signals that the notes should be reloaded.
 */
public final class RefreshEvent {

}
