package com.zenvirel.renqiupolice.authority;

import android.view.View;

/**
 * A click that goes on only when AuthorityUtil allows the key.
 */
public abstract class AuthorizeCheckListener implements View.OnClickListener {
    private final String key;

    /**
     * The key is checked with flag 0, so a key the server does not name lets the click through.
     */
    public AuthorizeCheckListener(String key) {
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // When refused, checkAuthority has already told the user and opened the right screen, so
        // onCheckPass is skipped.
        if (AuthorityUtil.checkAuthority(key)) {
            onCheckPass(v);
        }
    }

    public abstract void onCheckPass(View v);
}
