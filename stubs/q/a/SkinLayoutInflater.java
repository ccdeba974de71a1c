package q.a;

/**
 * Part of the small replacement of the skin manager (skin-support 4.0.5 under the obfuscated
 * names q.a.*; no registry serves them): what the manager's a(...) takes as a layout inflater.
 */
public interface SkinLayoutInflater {
}
