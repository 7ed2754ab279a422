/*
 * Lets the user pick a text size with a seek-bar dialog that shows a preview line at the chosen
 * size. Progress is the size minus minTextSize, so with a minimum of 8 and a maximum of 22 the
 * progress runs from 0 to 14. Each move persists the size at once and notifies the change
 * listener, which is why the dialog has no OK or Cancel buttons.
 */
package simply.learn.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import simply.learn.chinese.R;

public class TextsizeBarPreference extends SeekBarDialogPreference
{
    private TextView previewView;

    public static int minTextSize = 8;

    public static int maxTextSize = 22;

    public TextsizeBarPreference(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    /*
    * (non-Javadoc)
    * @see android.preference.DialogPreference#onCreateDialogView()
    */
    @Override
    protected View onCreateDialogView()
    {
        final LinearLayout layout = super.createDialogLayout();

        // 18 is used when nothing is stored yet; it maps to progress 10.
        final int textSize = getPersistedInt(18);
        currentValue = textSizeToProgress(textSize);
        previewView = new TextView(context);
        previewView.setGravity(Gravity.START);
        previewView.setTextSize(textSize);
        previewView.setPadding(60, 10, 60, 10);
        previewView.setText(context.getString(R.string.text_size_summary));

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300);
        layout.addView(previewView, params);

        return layout;
    }

    /*
    * (non-Javadoc)
    * @see
    * android.preference.DialogPreference#onBindDialogView(android.view.View)
    */
    @Override
    protected void onBindDialogView(final View view)
    {
        super.onBindDialogView(view);

        // Max progress is 22 - 8 = 14, so the bar cannot pass maxTextSize; progress 0 is size 8.
        seekBar.setMax(textSizeToProgress(maxTextSize));
    }

    /*
    * (non-Javadoc)
    * @see android.preference.DialogPreference#onPrepareDialogBuilder(android.app.AlertDialog.Builder)
    */
    @Override
    protected void onPrepareDialogBuilder(final AlertDialog.Builder builder)
    {
        super.onPrepareDialogBuilder(builder);
        // Both buttons are removed because every seek-bar move already saves the value.
        builder.setNegativeButton(null, null);
        builder.setPositiveButton(null, null);
    }

    /*
    * (non-Javadoc)
    * @see
    * android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android
    * .widget.SeekBar, int, boolean)
    */
    @Override
    public void onProgressChanged(final SeekBar seek, final int progress, final boolean fromTouch)
    {
        // Example: progress 6 gives a preview size of 8 + 6 = 14.
        final int fontTextSize = progressToTextSize(seekBar.getProgress());
        previewView.setTextSize(fontTextSize);

        if (shouldPersist())
        {
            // Stores the text size and passes it to the change listener.
            currentValue = seekBar.getProgress();
            // The stored preference is the text size itself (14 in that example), while
            // currentValue keeps the progress (6).
            persistInt(fontTextSize);
            callChangeListener(fontTextSize);
        }
    }

    private int progressToTextSize(final int progress)
    {
        return TextsizeBarPreference.minTextSize + progress;
    }

    private int textSizeToProgress(final int textSize)
    {
        return textSize - TextsizeBarPreference.minTextSize;
    }

}
