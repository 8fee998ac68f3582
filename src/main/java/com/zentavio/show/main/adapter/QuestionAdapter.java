/*
 * Renders a questionnaire as a list in which each row holds a numbered question and a column of
 * options built at bind time from layout_option. Every row reads and writes one list of selected
 * option ids, supplied by the caller and returned as is by getSelectOptions, so the choices
 * outlive scrolling. A click picks an option, notifies the optional SelectListener and redraws all
 * rows.
 */
package com.zentavio.show.main.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentavio.R;
import com.zentavio.entity.QuestionOption;
import com.zentavio.entity.Questionnaire;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<Questionnaire, BaseViewHolder> {
    private String[] itemnames = { "A", "B", "C","D","E","F","G","H"};
    private List<Integer> selectOptions;

    private SelectListener mSelectListener;
    public QuestionAdapter(int layoutResId, @Nullable List<Questionnaire> data, List<Integer> selectOptions) {
        super(layoutResId, data);
        this.selectOptions = selectOptions;
    }

    public List<Integer> getSelectOptions() {
        return selectOptions;
    }

    @Override
    protected void convert(BaseViewHolder helper, Questionnaire item) {
        // The number is the adapter position plus one, so the first row shows 1.
        helper.setText(R.id.num_tv, "" + (helper.getAdapterPosition() + 1))
                .setText(R.id.question_tv, item.getTitle());

        final List<QuestionOption> questionOptions = item.getQuestionOptions();

        final LinearLayout layout = helper.getView(R.id.option_layout);
        // Old option views are cleared first, or a recycled row would keep the previous question's
        // options.
        layout.removeAllViews();
        for(int i = 0; i < questionOptions.size(); i ++){
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_option, null);
            TextView optionContentTv = ll.findViewById(R.id.option_content_tv);
            TextView itemTv = ll.findViewById(R.id.item_tv);
            // Only the first eight options get a letter, A to H; a ninth keeps the layout's
            // default label.
            if (i < itemnames.length) {
                itemTv.setText(itemnames[i]);
            }
            ImageView imageView = ll.findViewById(R.id.option_iv);
            imageView.setImageResource(selectOptions.contains(questionOptions.get(i).getId())? R.mipmap.selected_icon: R.mipmap.no_selected_icon);
            optionContentTv.setText(questionOptions.get(i).getTitle());
            layout.addView(ll);
            final int index = i;
            ll.setOnClickListener(view -> {
                // remove is called for each of this question's option ids that the list holds, and
                // only then is the clicked option's id added.
                for(int j = 0; j < questionOptions.size(); j ++){
                    if (selectOptions.contains(questionOptions.get(j).getId())) {
                        selectOptions.remove(questionOptions.get(j).getId());
                    }
                }

                selectOptions.add(questionOptions.get(index).getId());
                if(null != mSelectListener){
                    // The listener gets the size of the whole shared list after the change, not
                    // the clicked index.
                    mSelectListener.select(selectOptions.size());
                }
                notifyDataSetChanged();
            });

        }
    }

    public void setSelectListener(SelectListener selectListener){
        mSelectListener = selectListener;
    }

    public interface SelectListener{
        void select(int selected);
    }
}
