/*
 * Binds ranking rows with name, score and time used. The logged-in student's own row gets a
 * highlight color. The rank cell shows a medal image for ranks 1 to 3, or the plain rank number
 * for any other rank.
 */
package com.talvorix.parent.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.talvorix.parent.Entity.RankingInfo;
import com.talvorix.parent.R;
import com.talvorix.parent.Utils.Logining;

import java.util.List;

public class RankInfoAdapter extends BaseQuickAdapter<RankingInfo.DataBean.RanksBean, BaseViewHolder> {
    public RankInfoAdapter(List<RankingInfo.DataBean.RanksBean> data) {
        super(R.layout.item_ranking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RankingInfo.DataBean.RanksBean dataBean) {
        baseViewHolder.setText(R.id.textView_item_ranking_name,dataBean.getStudentName())
                .setText(R.id.textView_item_ranking_fenshu,dataBean.getScore()+"分")
                .setText(R.id.textView_item_ranking_time,dataBean.getUsedTime());
        // A row counts as the logged-in student's when its passport id equals the logged-in
        // student's id. A null id on the row throws.
        if(dataBean.getPasssportId().equals(Logining.user.getData().getStudentPassportId())){
            baseViewHolder.setTextColor(R.id.textView_item_ranking_name, ColorTemplate.rgb("#3F94F3"))
                    .setTextColor(R.id.textView_item_ranking_fenshu, ColorTemplate.rgb("#3F94F3"))
                    .setTextColor(R.id.textView_item_ranking_paiming, ColorTemplate.rgb("#3F94F3"))
                    .setTextColor(R.id.textView_item_ranking_time,ColorTemplate.rgb("#3F94F3"));
        }else{
            baseViewHolder.setTextColor(R.id.textView_item_ranking_name, ColorTemplate.rgb("#595959"))
                    .setTextColor(R.id.textView_item_ranking_fenshu, ColorTemplate.rgb("#595959"))
                    .setTextColor(R.id.textView_item_ranking_paiming, ColorTemplate.rgb("#595959"))
                    .setTextColor(R.id.textView_item_ranking_time,ColorTemplate.rgb("#595959"));
        }

        // The rank case runs after the row colors, so its text color for the rank cell replaces
        // the one just set. Ranks 1 to 3 use a medal background with empty white text.
        switch (dataBean.getRank()){
            case 1:
                baseViewHolder.setBackgroundRes(R.id.textView_item_ranking_paiming,R.mipmap.icon_no1);
                baseViewHolder.setText(R.id.textView_item_ranking_paiming,"");
                baseViewHolder.setTextColor(R.id.textView_item_ranking_paiming,ColorTemplate.rgb("#ffffff"));
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.textView_item_ranking_paiming,R.mipmap.icon_no2);
                baseViewHolder.setText(R.id.textView_item_ranking_paiming,"");
                baseViewHolder.setTextColor(R.id.textView_item_ranking_paiming,ColorTemplate.rgb("#ffffff"));
                break;
            case 3:
                baseViewHolder.setBackgroundRes(R.id.textView_item_ranking_paiming,R.mipmap.icon_no3);
                baseViewHolder.setText(R.id.textView_item_ranking_paiming,"");
                baseViewHolder.setTextColor(R.id.textView_item_ranking_paiming,ColorTemplate.rgb("#ffffff"));
                break;
            default:
                // Rows are recycled, so a medal background left from ranks 1 to 3 must be replaced
                // with a transparent color here. The grey text color and the rank number are set
                // again for the same reason.
                baseViewHolder.setBackgroundColor(R.id.textView_item_ranking_paiming,
                        ColorTemplate.rgb("#00ffffff"));
                baseViewHolder.setTextColor(R.id.textView_item_ranking_paiming,ColorTemplate.rgb("#595959"));
                baseViewHolder.setText(R.id.textView_item_ranking_paiming,
                        ""+dataBean.getRank());
                break;
        }


    }
}
