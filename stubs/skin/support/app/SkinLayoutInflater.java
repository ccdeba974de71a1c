package skin.support.app;

/**
 * Part of the small replacement of the skin manager (skin-support 4.0.5; no registry serves it):
 * what the manager's addInflater(...) takes as a layout inflater.
 */
public interface SkinLayoutInflater {
}
