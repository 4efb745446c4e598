/*
 * Shows a list of quiz questions, each in a qna_item row, and reports each submitted answer to the
 * caller through a RecyclerItemClick callback. For type "1" questions, onBindViewHolder shows four
 * radio options while the stored selected choice is 0. Otherwise it shows the result panel, marks
 * the correct option green and shows the justification. For type "2" questions it shows a text
 * field, or the saved text answer once one exists, followed by the admin-selected answers from
 * other users. The submit listener builds the same result views straight away and writes a chosen
 * option back into the shared question list, so a later bind of that row draws the result.
 */
package com.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dravonia.R;

import java.util.List;

/**
 * Gives each position its own view type, so a holder keeps whatever visibility changes were made
 * to it.
 */
public class AdapterQA extends RecyclerView.Adapter<AdapterQA.QAViewHolder> {
    /**
     * Held by reference, not copied: the submit handler writes the chosen option into these
     * question objects so that later binds see it.
     */
    private List<POJODisplayNewQuestion> pojoDisplayNewQuestionList;
    private Context context;
    /**
     * Receives every submitted answer; the adapter itself sends nothing anywhere.
     */
    private RecyclerItemClick recyclerItemClick;

    public AdapterQA(Context context, List<POJODisplayNewQuestion> pojoDisplayNewQuestionList, RecyclerItemClick recyclerItemClick) {
        this.context = context;
        this.pojoDisplayNewQuestionList = pojoDisplayNewQuestionList;
        this.recyclerItemClick = recyclerItemClick;
    }

    @Override
    public QAViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passes false for attachToRoot because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qna_item, viewGroup, false);
        QAViewHolder vh = new QAViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final QAViewHolder holder, final int position) {
        holder.tvQuestionText.setText(pojoDisplayNewQuestionList.get(position).getQuestion());
        // Writes the question number into the header of the row.
        holder.text_chapterindex.setText(pojoDisplayNewQuestionList.get(position).getCQNo());
        // Only "1" and "2" are handled as question types; other values leave the question-specific
        // views as the layout defines them.
        if (pojoDisplayNewQuestionList.get(position).getCQType().equals("1")) {
            // The selected choice is stored as a string and parsed here, so a non-numeric value
            // throws NumberFormatException during binding.
            int i = Integer.valueOf(pojoDisplayNewQuestionList.get(position).getSelectedChoice());
            // 0 means not yet answered: the radio options are shown and the text field is hidden.
            if (i == 0) {
                holder.rgOptions.setVisibility(View.VISIBLE);
                // Each option label is "choiceNo. choiceValue", so the choice list must hold at
                // least four entries or get(3) throws.
                holder.optionA.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceValue());
                holder.optionB.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceValue());
                holder.optionC.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceValue());
                holder.optionD.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceValue());
                holder.etAnswer.setVisibility(View.GONE);
            } else {
                // Already answered: the radio group and the submit button are hidden and the
                // result panel is shown in their place.
                holder.rgOptions.setVisibility(View.GONE);
                holder.btnSubmit.setVisibility(View.GONE);
                holder.incResult.setVisibility(View.VISIBLE);
                holder.txt_correctAnswerValue.setText(pojoDisplayNewQuestionList.get(position).getCorrectChoice());
                holder.txt_yourAnswerValue.setText(String.valueOf(pojoDisplayNewQuestionList.get(position).getSelectedChoice()));
                // Fills the share of users who answered correctly, taken as given from the
                // question object.
                holder.txt_userAnswerPerctValue.setText(pojoDisplayNewQuestionList.get(position).getCorrectAnswers());
                // The check is a string comparison: correct choice "3" with selected choice "3"
                // gives the green border, while "3" against "2" gives red.
                if (pojoDisplayNewQuestionList.get(position).getCorrectChoice().equals(String.valueOf(pojoDisplayNewQuestionList.get(position).getSelectedChoice()))) {
                    holder.borderlayout.setBackground(context.getResources().getDrawable(R.drawable.border_green));
                    holder.txt_resultValue.setTextColor(context.getResources().getColor(R.color.colorGreen));

                    // Replace the first character of the correct answer text with the correct answer icon.
                    ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_correct_answer);

                    String message = context.getString(R.string.text_correct_answer);
                    SpannableString spannableString = new SpannableString(message);
                    // The span covers only index 0, so the message string must be non-empty or
                    // setSpan throws.
                    spannableString.setSpan(imageSpan, 0, 1, 0);

                    holder.txt_resultValue.setText(spannableString);
                } else {
                    holder.borderlayout.setBackground(context.getResources().getDrawable(R.drawable.border_red));
                    holder.txt_resultValue.setTextColor(context.getResources().getColor(R.color.colorRed));

                    // Replace the first character of the wrong answer text with the wrong answer icon.
                    ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_wrong_answer);

                    String message = context.getString(R.string.text_wrong_answer);
                    SpannableString spannableString = new SpannableString(message);
                    spannableString.setSpan(imageSpan, 0, 1, 0);

                    holder.txt_resultValue.setText(spannableString);
                }
                // The read-only option list is shown below the result so the user can see every
                // choice next to the outcome.
                holder.incOptions.setVisibility(View.VISIBLE);
                holder.txt_Opt1.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceValue());
                holder.txt_Opt2.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceValue());
                holder.txt_Opt3.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceValue());
                holder.txt_Opt4.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceValue());
                //correct answer
                switch (pojoDisplayNewQuestionList.get(position).getCorrectChoice()) {
                    case "1":
                        holder.txt_Opt1.setTextColor(context.getResources().getColor(R.color.colorGreen));
                        break;
                    case "2":
                        holder.txt_Opt2.setTextColor(context.getResources().getColor(R.color.colorGreen));
                        break;
                    case "3":
                        holder.txt_Opt3.setTextColor(context.getResources().getColor(R.color.colorGreen));
                        break;
                    case "4":
                        holder.txt_Opt4.setTextColor(context.getResources().getColor(R.color.colorGreen));
                        break;
                    default:
                        break;
                }
                // The justification is shown only for answered choice questions, never before an
                // answer is given.
                holder.incJustification.setVisibility(View.VISIBLE);
                holder.txt_justification.setText(pojoDisplayNewQuestionList.get(position).getJustification());
            }
        } else if (pojoDisplayNewQuestionList.get(position).getCQType().equals("2")) {
            // Checks both for null and for the literal string "null", because either one means no
            // text answer has been saved.
            if (pojoDisplayNewQuestionList.get(position).getTextAnswer() != null && !pojoDisplayNewQuestionList.get(position).getTextAnswer().equals("null")) {
                holder.etAnswer.setVisibility(View.GONE);
                holder.btnSubmit.setVisibility(View.GONE);
                holder.incResultOpnEnd.setVisibility(View.VISIBLE);
                holder.txt_userName.setText(R.string.text_your_answer);
                holder.txt_userAnswer.setText(pojoDisplayNewQuestionList.get(position).getTextAnswer());
                // Shows the section listing other users' answers once the user has an answer of
                // their own.
                holder.incOtrIntrstAns.setVisibility(View.VISIBLE);
            } else {
                // Once this holder's submit was pressed, a rebind does not bring the input back.
                // That matters because the adapter never writes the typed text into the question
                // object.
                if (!holder.submitClicked) {
                    holder.etAnswer.setVisibility(View.VISIBLE);
                }
                // Open-ended questions have no radio options.
                holder.rgOptions.setVisibility(View.GONE);
            }
        }

        // Applies to any question type that carries an answer list.
        if (pojoDisplayNewQuestionList.get(position).getAnswerList() != null) {
            // Clears the container first so that binding again does not add the same answers
            // twice.
            holder.llOtrIntrAns.removeAllViews();
            for (POJODisplayNewQuestion.PojoAnswerList pojoAnswerList : pojoDisplayNewQuestionList.get(position).getAnswerList()) {
                // Only entries with isAdminSelectedAnswer equal to 1 are shown, each as a name
                // line followed by an answer line.
                if (pojoAnswerList.getIsAdminSelectedAnswer() == 1) {
                    // The loading spinner is hidden only when at least one admin-selected answer
                    // exists; otherwise it stays as it was.
                    holder.dot_progress_bar.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textViewName = new TextView(context);
                    textViewName.setLayoutParams(params);
                    textViewName.setGravity(Gravity.LEFT);
                    // The size counts all entries, selected or not: with three answers of which
                    // only one is selected, that one still gets the 20px top gap.
                    if (pojoDisplayNewQuestionList.get(position).getAnswerList().size() > 1) {
                        textViewName.setPadding(0,20,0,0);
                    }
                    textViewName.setText(pojoAnswerList.getName());
                    textViewName.setTextColor(ContextCompat.getColor(context, R.color.grey_webinar));
                    holder.llOtrIntrAns.addView(textViewName);
                    TextView textViewAns = new TextView(context);
                    textViewAns.setLayoutParams(params);
                    textViewAns.setPadding(0,10,0,0);
                    textViewAns.setGravity(Gravity.LEFT);
                    textViewAns.setText(pojoAnswerList.getTextAnswer());
                    textViewAns.setTextColor(ContextCompat.getColor(context, R.color.black_webinar));
                    holder.llOtrIntrAns.addView(textViewAns);
                }
            }
        }

        // The listener captures the position from bind time. That stays correct because each
        // position has its own view type and so its own holder.
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the checks below, so it is true even when the press is rejected for
                // having no option selected.
                holder.submitClicked = true;
                if (pojoDisplayNewQuestionList.get(position).getCQType().equals("1")) {
                    // RadioGroup returns -1 when no button is checked, so submission is blocked
                    // and a toast is shown instead.
                    if (holder.rgOptions.getCheckedRadioButtonId() == -1) {
                        Toast.makeText(context, context.getString(R.string.text_select_an_option), Toast.LENGTH_SHORT).show();
                    } else {
                        holder.rgOptions.setVisibility(View.GONE);
                        holder.btnSubmit.setVisibility(View.GONE);
                        holder.incResult.setVisibility(View.VISIBLE);
                        int i = 0;
                        // Turns the checked radio id into the option number 1 to 4, matching the
                        // format of the correct choice string; an unknown id leaves 0.
                        switch (holder.rgOptions.getCheckedRadioButtonId()) {
                            case R.id.optionA:
                                i = 1;
                                break;
                            case R.id.optionB:
                                i = 2;
                                break;
                            case R.id.optionC:
                                i = 3;
                                break;
                            case R.id.optionD:
                                i = 4;
                                break;
                            default:
                                break;
                        }
                        // Choice answers are reported with the option number and a null text
                        // answer.
                        recyclerItemClick.submitClicked(position, pojoDisplayNewQuestionList.get(position).getCQID(), i, null,pojoDisplayNewQuestionList.get(position).getDuration());
                        // Storing the choice makes the next bind of this row take the answered
                        // branch rather than showing the options again.
                        pojoDisplayNewQuestionList.get(position).setSelectedChoice(String.valueOf(i));
                        holder.txt_correctAnswerValue.setText(pojoDisplayNewQuestionList.get(position).getCorrectChoice());
                        holder.txt_yourAnswerValue.setText(String.valueOf(i));
                        holder.txt_userAnswerPerctValue.setText(pojoDisplayNewQuestionList.get(position).getCorrectAnswers());
                        // Repeats the result rendering of onBindViewHolder, using the option just
                        // chosen instead of the stored one.
                        if (pojoDisplayNewQuestionList.get(position).getCorrectChoice().equals(String.valueOf(i))) {
                            holder.borderlayout.setBackground(context.getResources().getDrawable(R.drawable.border_green));
                            holder.txt_resultValue.setTextColor(context.getResources().getColor(R.color.colorGreen));
                            // Replace the first character of the correct answer text with the correct answer icon.
                            ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_correct_answer);

                            String message = context.getString(R.string.text_correct_answer);
                            SpannableString spannableString = new SpannableString(message);
                            spannableString.setSpan(imageSpan, 0, 1, 0);

                            holder.txt_resultValue.setText(spannableString);
                        } else {
                            holder.borderlayout.setBackground(context.getResources().getDrawable(R.drawable.border_red));
                            holder.txt_resultValue.setTextColor(context.getResources().getColor(R.color.colorRed));
                            // Replace the first character of the wrong answer text with the wrong answer icon.
                            ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_wrong_answer);

                            String message = context.getString(R.string.text_wrong_answer);
                            SpannableString spannableString = new SpannableString(message);
                            spannableString.setSpan(imageSpan, 0, 1, 0);

                            holder.txt_resultValue.setText(spannableString);
                        }
                        holder.incOptions.setVisibility(View.VISIBLE);
                        holder.txt_Opt1.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(0).getChoiceValue());
                        holder.txt_Opt2.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(1).getChoiceValue());
                        holder.txt_Opt3.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(2).getChoiceValue());
                        holder.txt_Opt4.setText(pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceNo() + ". " + pojoDisplayNewQuestionList.get(position).getChoiceList().get(3).getChoiceValue());
                        switch (pojoDisplayNewQuestionList.get(position).getCorrectChoice()) {
                            case "1":
                                holder.txt_Opt1.setTextColor(context.getResources().getColor(R.color.colorGreen));
                                break;
                            case "2":
                                holder.txt_Opt2.setTextColor(context.getResources().getColor(R.color.colorGreen));
                                break;
                            case "3":
                                holder.txt_Opt3.setTextColor(context.getResources().getColor(R.color.colorGreen));
                                break;
                            case "4":
                                holder.txt_Opt4.setTextColor(context.getResources().getColor(R.color.colorGreen));
                                break;
                            default:
                                break;
                        }
                        holder.incJustification.setVisibility(View.VISIBLE);
                        holder.txt_justification.setText(pojoDisplayNewQuestionList.get(position).getJustification());
                    }
                } else {
                    // Any type other than "1" lands here, and its text is submitted without a
                    // check for emptiness.
                    holder.etAnswer.setVisibility(View.GONE);
                    holder.btnSubmit.setVisibility(View.GONE);
                    // Text answers are reported with option 0 and the typed text, which may be an
                    // empty string.
                    recyclerItemClick.submitClicked(position, pojoDisplayNewQuestionList.get(position).getCQID(), 0, holder.etAnswer.getText().toString(),pojoDisplayNewQuestionList.get(position).getDuration());
                    holder.incResultOpnEnd.setVisibility(View.VISIBLE);
                    holder.txt_userName.setText(R.string.text_your_answer);
                    // The answer is read from the field, not from the model, since the model is
                    // not updated here.
                    holder.txt_userAnswer.setText(holder.etAnswer.getText().toString());
                    holder.incOtrIntrstAns.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per question object in the shared list.
        return pojoDisplayNewQuestionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView pools holders by
        // type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }

    /**
     * Looks up every view of a row once, in the constructor, so binding and the click handler do
     * not search the view tree again.
     */
    public class QAViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestionText;
        TypefacedTextViewLight text_chapterindex;
        RadioButton optionA, optionB, optionC, optionD;
        Button btnSubmit;
        RadioGroup rgOptions;
        View incResult;
        View incOptions;
        View incJustification;
        TextView txt_userName, txt_userAnswer;
        TextView txt_Opt1;
        TextView txt_Opt2;
        TextView txt_Opt3;
        TextView txt_Opt4;
        TextView txt_justification;
        TextView txt_correctAnswerValue;
        TextView txt_yourAnswerValue;
        TextView txt_userAnswerPerctValue;
        LinearLayout borderlayout;
        TextView txt_resultValue;
        EditText etAnswer;
        View incResultOpnEnd, incOtrIntrstAns;
        RelativeLayout rlQuestion;
        SpinKitView dot_progress_bar;
        LinearLayout llOtrIntrAns;
        /**
         * Per-holder flag, false until the submit button of this holder is pressed, that keeps the
         * text field from being shown again on rebind.
         */
        boolean submitClicked;

        public QAViewHolder(View v) {
            super(v);
            tvQuestionText = (TextView) v.findViewById(R.id.tvQuestionText);
            text_chapterindex = (TypefacedTextViewLight) v.findViewById(R.id.text_chapterindex);
            btnSubmit = (Button) v.findViewById(R.id.btnSubmit);
            rgOptions = (RadioGroup) v.findViewById(R.id.rgOptions);
            incResult = (View) v.findViewById(R.id.incResult);
            incOptions = (View) v.findViewById(R.id.incOptions);
            incJustification = (View) v.findViewById(R.id.incJustification);
            txt_userName = (TextView) v.findViewById(R.id.txt_userName);
            txt_userAnswer = (TextView) v.findViewById(R.id.txt_userAnswer);
            txt_Opt1 = (TextView) v.findViewById(R.id.txt_Opt1);
            txt_Opt2 = (TextView) v.findViewById(R.id.txt_Opt2);
            txt_Opt3 = (TextView) v.findViewById(R.id.txt_Opt3);
            txt_Opt4 = (TextView) v.findViewById(R.id.txt_Opt4);
            txt_justification = (TextView) v.findViewById(R.id.txt_justification);
            txt_correctAnswerValue = (TextView) v.findViewById(R.id.txt_correctAnswerValue);
            txt_yourAnswerValue = (TextView) v.findViewById(R.id.txt_yourAnswerValue);
            txt_userAnswerPerctValue = (TextView) v.findViewById(R.id.txt_userAnswerPerctValue);
            borderlayout = (LinearLayout) v.findViewById(R.id.borderlayout);
            txt_resultValue = (TextView) v.findViewById(R.id.txt_resultValue);
            etAnswer = (EditText) v.findViewById(R.id.etAnswer);
            incResultOpnEnd = (View) v.findViewById(R.id.incResultOpnEnd);
            incOtrIntrstAns = (View) v.findViewById(R.id.incOtrIntrstAns);
            rlQuestion = (RelativeLayout) v.findViewById(R.id.rlQuestion);
            dot_progress_bar = (SpinKitView) v.findViewById(R.id.dot_progress_bar);
            llOtrIntrAns = v.findViewById(R.id.llOtrIntrAns);
            optionA = (RadioButton) v.findViewById(R.id.optionA);
            optionB = (RadioButton) v.findViewById(R.id.optionB);
            optionC = (RadioButton) v.findViewById(R.id.optionC);
            optionD = (RadioButton) v.findViewById(R.id.optionD);
        }
    }

    /**
     * Implemented by the screen that owns the list so it can handle each submitted answer.
     */
    public interface RecyclerItemClick {
        /**
         * selectedOption is 1 to 4 with a null textAnswer for choice questions, and 0 with the
         * typed text for all others.
         */
        void submitClicked(int position, String CQID, int selectedOption, String textAnswer, String duration);
    }
}
