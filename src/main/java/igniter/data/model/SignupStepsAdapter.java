/*
 * Lists signup or profile steps in a RecyclerView, one row per FieldResponse, showing its field
 * name and a summary of its answers. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder fills it from the steps list given to the constructor. Depending on how many
 * answers a step has, the hint line shows the first answer alone, the first answer followed by a
 * count of the rest, or nothing.
 */
package igniter.data.model;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.data.form.field.FieldResponse;
import igniter.utils.CommonMethods;

import java.util.ArrayList;

public final class SignupStepsAdapter extends RecyclerView.Adapter {

    /**
     * Holds the row's views; binding sets only the title and the hint.
     */
    public final class SignupStepHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView;
        CustomTextView hintView;
        private ImageView imageView,tickView;
        private RelativeLayout stepLayout;

        public SignupStepHolder(View view) {
            super(view);
            titleView = (CustomTextView) view.findViewById(R.id.tv_title);
            hintView = (CustomTextView) view.findViewById(R.id.tv_title1);
            imageView = (ImageView) view.findViewById(R.id.iv_image);
            tickView = (ImageView) view.findViewById(R.id.iv_tick);
            stepLayout = (RelativeLayout) view.findViewById(R.id.rlt_signup_step);
        }


    }


    CommonMethods commonMethods;
    /**
     * Never assigned in this class, so it stays null unless code in the same package sets it.
     */
    String screenName;
    private Context context;
    private ArrayList<FieldResponse> steps;
    private LayoutInflater inflater;


    public SignupStepsAdapter(Context context, ArrayList<FieldResponse> steps) {
        this.context = context;
        this.steps = steps;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The steps list comes from the constructor; a null list throws NullPointerException here.
     */
    @Override
    public final int getItemCount() {
        return this.steps.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final SignupStepHolder holder = (SignupStepHolder) viewHolder;
        // A null step leaves the recycled row showing its previous content.
        final FieldResponse fieldResponse = this.steps.get(position);
        if (fieldResponse != null) {
            if (!TextUtils.isEmpty(this.screenName)) {
                this.screenName.equalsIgnoreCase("settings");
            }
            holder.titleView.setText(fieldResponse.fieldName);
            holder.hintView.setVisibility(View.VISIBLE);
            StringBuilder countBuilder;
            SpannableStringBuilder sb;
            // answers must be non-null, since size() is called on it directly.
            if (fieldResponse.answers.size() > 1) {
                sb = new SpannableStringBuilder();
                // Example: answers "Tea", "Coffee", "Juice" give the answer_hint string plus "Tea"
                // in grey, then "... +2" in the second colour, since the count is size minus one.
                String answerText = context.getString(R.string.answer_hint) + fieldResponse.answers.get(0);
                countBuilder = new StringBuilder();
                countBuilder.append("... +");
                countBuilder.append(String.valueOf(fieldResponse.answers.size() - 1));
                String hint =countBuilder.toString();
                android.text.SpannableString answerSpannable = new android.text.SpannableString(answerText);
                ForegroundColorSpan answerColorSpan = new ForegroundColorSpan(Color.parseColor("#888888"));
                // Each piece gets its own span over its whole length, so the answer and the count
                // keep separate colours once appended.
                answerSpannable.setSpan(answerColorSpan, 0, answerSpannable.length(), 0);
                sb.append(answerSpannable);
                android.text.SpannableString countSpannable = new android.text.SpannableString(hint);
                ForegroundColorSpan countColorSpan = new ForegroundColorSpan(Color.parseColor("#fd5068"));
                countSpannable.setSpan(countColorSpan, 0, countSpannable.length(), 0);
                sb.append(countSpannable);
                // BufferType.SPANNABLE keeps the colour spans when the text is set.
                holder.hintView.setText(sb, TextView.BufferType.SPANNABLE);
            } else if (fieldResponse.answers.size() == 1) {
                // A single answer is plain text, with no colour span and no count suffix.
                StringBuilder answerBuilder = new StringBuilder();
                answerBuilder.append(context.getString(R.string.answer_hint));
                answerBuilder.append(fieldResponse.answers.get(0));
                holder.hintView.setText(answerBuilder.toString());
            } else {
                // With no answers, the hint is hidden. This is why every bind shows it again first.
                holder.hintView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener( new View.OnClickListener() {
                public  void onClick(View view) {

                }
            });

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SignupStepHolder(this.inflater.inflate  ( R.layout.row_signup_steps_list, viewGroup ,  false));
    }


}
