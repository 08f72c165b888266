/*
 * Builds and fills a tag strip for circles: a vertical LinearLayout holding a FlowLayout capped at
 * two lines, above a one-pixel divider. setCircles clears the flow layout and adds one inflated
 * tag view per model. Each tag is colored from the model's bgColor, shows today's topic count when
 * positive, and gets a CircleTagClickListener that opens that circle. The constructor already
 * builds the layout, so setCircles can be called at once; a later createView or createLayout call
 * builds new views, replaces both fields and drops the tags added before.
 */
package com.calbedor.community.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.community.R;
import com.calbedor.community.common.utils.DisplayUtils;
import com.calbedor.community.common.utils.ResourceUtils;
import com.calbedor.community.common.view.FlowLayout;
import com.calbedor.community.model.model.CircleDescribeModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CircleTagsHolder {

    /**
     * Package-visible so CircleTagClickListener can start activities from it; it is also used to
     * inflate each tag view.
     */
    Activity activity;

    public CircleTagsHolder(Activity activity) {
        this.activity = activity;
        LayoutInflater li = this.activity.getLayoutInflater();
        createLayout(li);
    }

    /**
     * Ignores container and saved state and returns a fresh layout that replaces the one built in
     * the constructor.
     */
    public View createView(LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {
        return createLayout(inflater);
    }

    public View getView() {
        return rootLayout;
    }

    private LinearLayout rootLayout;
    private FlowLayout tagFlowLayout;

    public LinearLayout createLayout(LayoutInflater inflater) {
        this.rootLayout = new LinearLayout(inflater.getContext());
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);
        this.rootLayout.setBackgroundColor(ResourceUtils.getColor(R.color
                .c_13_ffffff));
        this.tagFlowLayout = new FlowLayout(inflater.getContext());

        int paddingLeft = DisplayUtils.dpToPx(10.0F);
        int paddingTop = DisplayUtils.dpToPx(5.0F);
        this.tagFlowLayout.setMaxLine(2);
        this.tagFlowLayout.horizontalSpacing = 0;
        this.tagFlowLayout.verticalSpacing = 0;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the bottom margin reuses the 10dp value
        // rather than the 5dp top one.
        LinearLayout.LayoutParams flowLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        flowLayoutParams.setMargins(paddingLeft, paddingTop, paddingLeft, paddingLeft);
        this.tagFlowLayout.setLayoutParams(flowLayoutParams);

        View topicDescribeLine = new View(inflater.getContext());
        topicDescribeLine.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.c_10_d9d9d9));
        LinearLayout.LayoutParams topicDescribeLineParams = new LinearLayout.LayoutParams(-1, 1);
        topicDescribeLineParams.setMargins(paddingLeft, 0, paddingLeft, 0);

        this.rootLayout.addView(this.tagFlowLayout);
        this.rootLayout.addView(topicDescribeLine, topicDescribeLineParams);
        return this.rootLayout;
    }

    public View createTagView(CircleDescribeModel describeModel) {
        // Inflated without a parent, so the item layout's root layout attributes are not applied
        // until the flow layout adds it.
        RelativeLayout view = (RelativeLayout) this.activity.getLayoutInflater().inflate(R.layout.topic_describe_tag_item_layout, null);
        TextView tagText = ((TextView) view.findViewById(R.id.tag_item_text));
        tagText.setText(describeModel.getDescription());

        ColorDrawable bgColor = new ColorDrawable();

        int cornerRadius = DisplayUtils.dpToPx(2.0F);
        // Eight radii, one x/y pair per corner, give all four corners the same 2dp rounding.
        float roundArray[] = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        RoundRectShape roundRectShape = new RoundRectShape(roundArray, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // Color.parseColor throws IllegalArgumentException for a string that is not a valid color
        // such as "#RRGGBB", which stops setCircles partway through the list.
        shapeDrawable.getPaint().setColor(Color.parseColor(describeModel.bgColor));
        tagText.setBackgroundDrawable(shapeDrawable);

        TextView countText = (TextView) view.findViewById(R.id.tag_item_count);
        // A count of zero or below hides the badge with INVISIBLE, so it keeps its space in the
        // item.
        if (describeModel.todayTopicCount > 0) {
            countText.setVisibility(View.VISIBLE);
            countText.setText(describeModel.todayTopicCount + "");
        } else {
            countText.setVisibility(View.INVISIBLE);
        }

        view.setOnClickListener(new CircleTagClickListener(this, describeModel));
        return view;
    }

    public void setCircles(ArrayList<CircleDescribeModel> topicDescribeModels) {
        // Clearing first makes each call a full replacement; a null list leaves the strip empty.
        this.tagFlowLayout.removeAllViews();
        if (topicDescribeModels != null) {
            Iterator iterator = topicDescribeModels.iterator();
            while (iterator.hasNext()) {
                CircleDescribeModel topicDescribeModel = (CircleDescribeModel) iterator.next();
                this.tagFlowLayout.addView(createTagView(topicDescribeModel));
            }
        }
    }
}
