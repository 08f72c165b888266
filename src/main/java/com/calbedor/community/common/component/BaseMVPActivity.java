/*
 * Adds presenter support to BaseActivity: presenters registered with addPresenter receive the
 * activity's lifecycle, state-saving and activity-result callbacks in insertion order. The list is
 * created on the first addPresenter call, null entries are skipped, and until something is added
 * no presenter callbacks run.
 */
package com.calbedor.community.common.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calbedor.community.common.interfaces.ActivityLifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMVPActivity extends BaseActivity {
    /**
     * Null until the first addPresenter call; may hold duplicates and nulls, and the loops skip
     * the nulls.
     */
    private List<ActivityLifecycle> presenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only presenters added before onCreate, for example from a constructor, get
        // onBeforeCreate, and only those in the list when super.onCreate returns get onCreate and
        // onAfterCreate; a presenter added later in a subclass's onCreate receives neither.
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onBeforeCreate();
                }
            }
        }
        super.onCreate(savedInstanceState);
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    // onCreate and onAfterCreate run back to back for each presenter, so presenter
                    // A finishes both before presenter B starts.
                    presenter.onCreate(savedInstanceState);
                    presenter.onAfterCreate();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Presenters write into outState before super saves it, so their entries become part of
        // the saved state.
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onSaveState(outState);
                }
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onStart();
                }
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    // Restoring happens in onPostCreate, after the whole creation chain;
                    // savedInstanceState is null on a fresh start, so presenters must accept null.
                    presenter.onRestoreState(savedInstanceState);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onResume();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onPause();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onStop();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The superclass step runs first here, unlike onCreate and onSaveInstanceState, where
        // presenters go first.
        super.onDestroy();
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onDestroy();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenters != null) {
            for (int i = 0; i < presenters.size(); i++) {
                ActivityLifecycle presenter = presenters.get(i);
                if (presenter != null) {
                    presenter.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Creates the list on demand; a presenter added after some callbacks have fired only receives
     * the later ones.
     */
    protected void addPresenter(ActivityLifecycle presenter) {
        if (presenters == null) {
            presenters = new ArrayList();
        }
        presenters.add(presenter);
    }

    /**********
     * For all layout
     * Mark for init
     **********/
    protected void initViews() {
        // Fails fast when a subclass calls this without overriding it; an override must not call
        // super, or it throws too.
        throw new IllegalArgumentException(
                "Override this method before using it, and do not call super.");
    }

    protected void initListeners() {
        throw new IllegalArgumentException(
                "Override this method before using it, and do not call super.");
    }

    protected void initData() {
        throw new IllegalArgumentException(
                "Override this method before using it, and do not call super.");
    }

    /**
     * The four init hooks share this guard; this class calls none of them, so subclasses decide
     * when each one runs.
     */
    protected void initPresenters() {
        throw new IllegalArgumentException(
                "Override this method before using it, and do not call super.");
    }
}
