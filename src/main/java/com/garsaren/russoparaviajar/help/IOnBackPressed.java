package com.garsaren.russoparaviajar.help;

/**
 * Asked by MainActivity when Back is pressed over a fragment of R.id.fragment_main. Returning
 * false means the fragment did not consume it, and the normal Back runs.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}
