/*
 * Base for dialog preferences built around one seek bar: it creates the bar, listens to it and
 * moves it to currentValue when the dialog binds. Subclasses supply onProgressChanged and the
 * handling of the value.
 */
package simply.learn.view;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog preference holding a seek bar, which starts at currentValue.
 */
public abstract class SeekBarDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
    protected final Context context;

    protected SeekBar seekBar;

    protected int currentValue;

    public SeekBarDialogPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must run before the dialog binds, because onBindDialogView uses the seekBar created here.
     */
    protected LinearLayout createDialogLayout()
    {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        layout.addView(seekBar);
        return layout;
    }

    @Override
    protected void onBindDialogView(final View view)
    {
        super.onBindDialogView(view);
        // Subclasses set currentValue before the dialog opens, which picks the bar's starting
        // position.
        seekBar.setProgress(currentValue);
    }

    /**
     * Touch start and stop need no handling; subclasses react only to progress changes.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seek)
    {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seek)
    {
    }
}
