/*
 * Builds one emoji page from the slice of Emojicon.getAll() given by the from and count arguments,
 * and sends taps to the host activity captured in onAttach. A backspace press fires one tick at
 * once, then posts a BackspaceRepeater due 400 ms later. That callback is posted with the pressed
 * view as its token, so lifting or cancelling the touch removes it. If the activity does not
 * implement OnEmojiconClickListener, listener stays null and taps and ticks are dropped without
 * error.
 */
package com.calbedor.community.common.emojilibrary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calbedor.community.common.R;
import com.calbedor.community.common.ResourceIds;
import com.calbedor.community.common.emojilibrary.adapter.EmojiconGridAdapter;
import com.calbedor.community.common.emojilibrary.emoji.Emojicon;

import java.util.List;

/**
 * One page of the emoji keyboard: a grid of emoji and a backspace key that repeats while held.
 * Both report to the host activity, which must implement OnEmojiconClickListener.
 */
public class EmojiconGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    private static final String ARG_FROM = "emoji_from";
    private static final String ARG_COUNT = "emoji_count";
    private OnEmojiconClickListener listener;
    /**
     * Each fragment has its own state and Handler, so the pending backspace callbacks of one page
     * never touch another page's.
     */
    private final BackspaceState backspaceState = new BackspaceState();

    /**
     * Told which emoji was picked, and of each backspace tick.
     */
    public interface OnEmojiconClickListener {
        void onEmojiSelected(Emojicon emojicon);

        void onEmojiconBackspaceClicked(View v);
    }

    /**
     * The held backspace key, as BackspaceRepeater repeats it.
     */
    static class BackspaceState {
        View pressedView;
        final Handler handler = new Handler();
        long repeatInterval = 100;
        OnEmojiconClickListener backspaceListener;
    }

    /**
     * A page showing count emoji of Emojicon.getAll(), from the from-th on.
     */
    public static EmojiconGridFragment newInstance(int from, int count) {
        EmojiconGridFragment fragment = new EmojiconGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM, from);
        args.putInt(ARG_COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmojiconClickListener) {
            listener = (OnEmojiconClickListener) activity;
            // Copied into the shared state so that BackspaceRepeater, which is given only that
            // state, can reach the listener.
            backspaceState.backspaceListener = listener;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.emojicon_grid, container, false);
        root.findViewById(R.id.emojicon_backspace).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        backspaceState.pressedView = v;
                        // The view is the token that ACTION_UP removes by. The first repeat is due
                        // 400 ms after the press, and the immediate call below covers the press
                        // itself.
                        backspaceState.handler.postAtTime(new BackspaceRepeater(backspaceState), v, SystemClock.uptimeMillis() + 400);
                        if (listener != null) {
                            listener.onEmojiconBackspaceClicked(v);
                        }
                        // Returning true claims the gesture, so the later UP or CANCEL events are
                        // delivered to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Drops the pending repeat posted with token v, so a tap released within
                        // 400 ms deletes only once.
                        backspaceState.handler.removeCallbacksAndMessages(v);
                        backspaceState.pressedView = null;
                        return true;
                }
                return false;
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Emojicon> all = Emojicon.getAll();
        // Both bounds are clamped to the list size, so subList gets an in-range end. With 81
        // emoji, from 80 and count 20 give subList(80, 81), and from 100 gives an empty page.
        int from = Math.min(getArguments().getInt(ARG_FROM), all.size());
        int to = Math.min(from + getArguments().getInt(ARG_COUNT), all.size());
        GridView gridView = (GridView) view.findViewById(ResourceIds.id.Emoji_GridView);
        gridView.setAdapter(new EmojiconGridAdapter(view.getContext(), ResourceIds.Layout2.emojicon_item, ResourceIds.id.emojicon_icon, all.subList(from, to), null));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // getItemAtPosition reads from this page's slice, so position counts from the page's
            // first emoji, not from the start of the full list.
            listener.onEmojiSelected((Emojicon) parent.getItemAtPosition(position));
        }
    }
}
