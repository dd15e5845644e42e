/*
 * Shows a row of four tab labels inflated from item_tab_layout and keeps one of them marked
 * selected. mPosition is the selected index into views, which holds only the first three labels,
 * and tab1 starts selected to match mPosition's initial 0. A click goes through a listener from
 * getOnClickListener, which maps the clicked view's id to an index, moves the selected state and
 * then tells the OnSelectTabListener. setSelectTab moves the state the same way but does not
 * notify the listener.
 */
package ralrorix.com.driving.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.driving.R;

/**
 * 选项卡切换控件
 */
public class CustomTabLayout extends LinearLayout {
    /**
     * Index into views of the label that is currently selected; it stays 0 until a click or
     * setSelectTab changes it.
     */
    private int mPosition;
    private List<View> views = new ArrayList<>();
    private boolean isAd = false;

    public CustomTabLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化布局
     * @param context
     */
    private void init(Context context) {
        LayoutInflater inflater =LayoutInflater.from(context);
        // Passing this as the root attaches the inflated labels as children of this layout, so the
        // returned view is this layout and the ids are found inside it.
        View view = inflater.inflate(R.layout.item_tab_layout,this);
        views = new ArrayList<>();
        TextView tab1 = view.findViewById(R.id.tv_tab1);
        TextView tab2= view.findViewById(R.id.tv_tab2);
        TextView tab3 = view.findViewById(R.id.tv_tab3);
        TextView tab4 = view.findViewById(R.id.tv_tab4);
        views.add(tab1);
        views.add(tab2);
        views.add(tab3);
        tab1.setOnClickListener(getOnClickListener());
        tab2.setOnClickListener(getOnClickListener());
        tab3.setOnClickListener(getOnClickListener());
        tab4.setOnClickListener(getOnClickListener());

        // This matches mPosition's default of 0, so the first change of tab deselects this label.
        views.get(0).setSelected(true);
    }
    public void setSelectTab(int selectTab){
        // The early return stops the same label from being selected and then at once deselected by
        // the two calls below.
        if(mPosition==selectTab){
            return;
        }
        // Both calls still use the old mPosition, so mPosition must be updated only after them.
        views.get(selectTab).setSelected(true);
        views.get(mPosition).setSelected(false);
        mPosition = selectTab;
    }

    /**
     * Each call builds a new listener, but all of them share mPosition, views and listener through
     * the enclosing instance.
     */
    public View.OnClickListener getOnClickListener(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id outside the four tabs falls back to index 0.
                int select = 0;
                switch (v.getId()){
                    case R.id.tv_tab1:
                        select = 0;
                        break;
                    case R.id.tv_tab2:
                        select = 1;
                        break;
                    case R.id.tv_tab3:
                        select = 2;
                        break;
                    case R.id.tv_tab4:
                        // 没有广告页时第四个标签对应第三页
                        if(isAd)
                            select = 3;
                        else
                            select = 2;
                        break;
                }
                // Clicking the tab that is already selected does nothing and fires no callback.
                // For example, with mPosition 1, clicking tv_tab3 selects index 2, deselects index
                // 1 and then reports 2.
                if(select!=mPosition){
                    views.get(select).setSelected(true);
                    views.get(mPosition).setSelected(false);
                    mPosition=select;
                    if(listener!=null)
                        listener.onSelect(mPosition);
                }
            }
        };
    }

    /**
     * Optional; while it is null, clicks only update the selected state.
     */
    private OnSelectTabListener listener;

    public OnSelectTabListener getListener() {
        return listener;
    }

    public void setListener(OnSelectTabListener listener) {
        this.listener = listener;
    }

    public interface OnSelectTabListener{
        void onSelect(int position);
    }
}
