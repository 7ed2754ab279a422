/*
 * Binds the five view fields of StudyDetailActivity by id from a source view and clears them again
 * on unbind. Each lookup uses Butter Knife's required-view helper, which throws with the quoted
 * field name when a view is missing or of the wrong type. unbind nulls every field and the target
 * so no views are held afterwards.
 */
package simply.learn.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import simply.learn.chinese.R;

public class StudyDetailActivity_ViewBinding<T extends StudyDetailActivity> implements Unbinder
{
    protected T target;

    public StudyDetailActivity_ViewBinding(T target, View source)
    {
        this.target = target;

        target.question = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flashcard_question, "field 'question'", TextView.class);
        target.answer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flashcard_answer, "field 'answer'", TextView.class);
        target.showAnswerButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.show_answer, "field 'showAnswerButton'", Button.class);
        target.easeButtonsLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ease_layout, "field 'easeButtonsLayout'", LinearLayout.class);
        target.soundButton = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.buttonSound_flascard, "field 'soundButton'", Button.class);
    }

    @Override
    public void unbind()
    {
        target.question = null;
        target.answer = null;
        target.showAnswerButton = null;
        target.easeButtonsLayout = null;
        target.soundButton = null;
        // After this, target is null, so a second unbind call would throw at the first field.
        target = null;
    }
}
