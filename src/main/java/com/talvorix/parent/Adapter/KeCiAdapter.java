/*
 * Builds one row per lesson assessment, showing a lesson label, a progress bar filled from the
 * lesson's average score, and a status label. Rows reuse a view holder stored in the row's tag.
 * Lesson status 3 shows "详情" with the arrow1 icon. Every other status shows "未开课" with no icon,
 * and the two cases use different label and progress-text colours.
 */
package com.talvorix.parent.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.talvorix.parent.Base.MyAdapter;
import com.talvorix.parent.Entity.ClassAssessment;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.StringUtils;
import com.talvorix.parent.views.NumberNOBFHProgressBar;

public class KeCiAdapter extends MyAdapter<ClassAssessment.DataBean.LessonAssessmentsBean> {
    public KeCiAdapter(Context context) {
        super(context);
    }

    @Override
    public View mygetView(int position, View convertView, ViewGroup parent) {
        HoldView hodlwview = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_main_kecixiangqing, null);
            hodlwview = new HoldView(convertView);
            convertView.setTag(hodlwview);
        } else {
            hodlwview = (HoldView) convertView.getTag();
        }
        ClassAssessment.DataBean.LessonAssessmentsBean dataBean= getItem(position);
        hodlwview.progressBar.setProgress(StringUtils.roundingOff(dataBean.getLessonAverageScore()));
        // Lesson numbers below 10 get a space on each side, so 3 shows as "第 3 课次" and 12 as
        // "第12课次".
        if (dataBean.getLessonNum()>9) {
            hodlwview.text.setText("第"+dataBean.getLessonNum()+"课次");
        }else {
            hodlwview.text.setText("第 "+dataBean.getLessonNum()+" 课次");
        }
        // Each branch sets the label text, both colours and the right drawable, because a recycled
        // row may still hold the other state.
        if (dataBean.getLessonStatus()==3){
            hodlwview.zhuangtai.setText("详情");
            hodlwview.zhuangtai.setTextColor(ColorTemplate.rgb("#3EB6F3"));
            hodlwview.progressBar.setProgressTextColor(ColorTemplate.rgb("#808080"));
            Drawable drawable= context.getResources().getDrawable(R.mipmap.arrow1);
            // setCompoundDrawables uses the drawable's current bounds, so the bounds are set to
            // its minimum size before it is attached.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hodlwview.zhuangtai.setCompoundDrawables(null, null, drawable , null);
        }else {
            Drawable drawable= context.getResources().getDrawable(R.mipmap.arrow1);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            hodlwview.zhuangtai.setCompoundDrawables(null, null, null , null);
            hodlwview.zhuangtai.setText("未开课");
            hodlwview.zhuangtai.setTextColor(ColorTemplate.rgb("#808080"));
            hodlwview.progressBar.setProgressTextColor(ColorTemplate.rgb("#F1F1F1"));
        }

        return convertView;
    }

    private class HoldView {
        TextView text;
        TextView zhuangtai;
        NumberNOBFHProgressBar progressBar;

        TextView tianchong;

        public HoldView(View v) {
            text = (TextView) v.findViewById(R.id.textView_itme_main_keci_name);
            zhuangtai = (TextView) v.findViewById(R.id.textView_itme_main_keci_zhuangtai);
            progressBar=(NumberNOBFHProgressBar) v.findViewById(R.id.progressBar_itme_main_keci_jindu);
            tianchong=(TextView) v.findViewById(R.id.textView_itme_main_keci_tianchong);
        }
    }
}
