/*
 * Shows a centred multi-select list popup over the host activity. The constructor inflates the
 * layout, binds its views, and hands the caller's SelectModel list to an inner adapter that draws
 * a checked or unchecked mark from each model's select flag. Tapping a row flips that model's flag
 * in place and redraws the list; submit joins the keys of all selected models with commas, passes
 * the result to the MultiSelectListener and dismisses. show dims the host window to half alpha and
 * the dismiss listener restores it, so every close undoes the dim.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.SelectModel;
import com.ellevio.kindergarten.manager.popup.BasePopWindow;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.util.List;

public class PickMultiplePopWindow extends BasePopWindow implements OnItemClickListener {
    @BindView(R.id.pick_title)
    TextView pickTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Host activity: it supplies the inflater, the screen size, the anchor view, the drawables and
     * the window whose alpha is changed.
     */
    private Activity activity;
    /**
     * Same list object the caller passed in, so toggling an item changes the caller's SelectModel
     * objects directly.
     */
    private List<SelectModel> models;
    private View contentView;
    private MultiSelectListener listener;
    /**
     * Rebuilt on each submit: it starts empty and gains a comma plus a key for each selected
     * model, so keys A and C give ",A,C".
     */
    private String selectedKeys;
    private MultiSelectAdapter adapter;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ly_bottom)
    LinearLayout lyBottom;

    public PickMultiplePopWindow(Activity activity, String title, List<SelectModel> models) {
        this.activity = activity;
        this.models = models;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        contentView = inflater.inflate(R.layout.pop_window_pick_multiple, null);
        //绑定布局
        ButterKnife.bind(this, contentView);
        // Binding has to happen before this line, because pickTitle and recyclerView are only
        // assigned by ButterKnife.bind.
        pickTitle.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new MultiSelectAdapter(R.layout.item_pick_multiple, models);
        adapter.setAnimationEnable(true);
        // With first-only set, the alpha-in animation plays when a row first appears, not again
        // when notifyDataSetChanged rebinds it.
        adapter.setAnimationFirstOnly(true);
        // Row taps come back to onItemClick in this class.
        adapter.setOnItemClickListener(this);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(adapter);
        // 设置PopWindow的View
        this.setContentView(contentView);
        // 设置PopWindow弹出窗体的宽
        this.setWidth((int) (CommonUtil.getScreenWidth(activity) * 0.8));
        // 设置PopWindow弹出窗体的高
        this.setHeight((int) (CommonUtil.getScreenHeight(activity) * 0.7));
        // 设置PopWindow弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // With focus, outside touch and a background drawable set, a tap outside closes the popup,
        // and that path still runs DismissListener.
        this.setOutsideTouchable(true);
        // 设置PopWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popMenuAnimCenter);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Restores full window alpha on every way of closing: cancel, submit or an outside tap.
        this.setOnDismissListener(new DismissListener());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel keeps whatever select flags were toggled; only the dim is undone, through
                // the dismiss listener.
                dismiss();
                break;
            case R.id.tv_submit:
                // Reset first so a second submit does not append to the previous result.
                selectedKeys = "";
                for (SelectModel model : models) {
                    if (model.isSelect()) {
                        // Each key is prefixed with a comma, so the finished string always starts
                        // with one extra comma.
                        selectedKeys = selectedKeys + "," + model.getKey();
                    }
                }
                // Empty means no model is selected: a toast is shown, the popup stays open and the
                // listener is not called.
                if (TextUtils.isEmpty(selectedKeys)){
                    ToastUtil.show("请先选择主要症状");
                    return;
                }
                // substring(1) drops the leading comma, so ",A,C" becomes "A,C"; setListener must
                // have been called before the user submits.
                listener.onSelected(selectedKeys.substring(1),"");
                dismiss();
                break;
        }
    }

    public void setListener(MultiSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the popup on the activity's layout_container view with no offset, then dims the
     * activity window behind it.
     */
    public void show() {
        showAtLocation((View) activity.findViewById(R.id.layout_container), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole activity window through its layout params; 0.5 dims it and 1
     * restores it.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Toggles only the tapped model and keeps the others, so tapping rows 0 and 2 leaves both
        // selected.
        models.get(position).setSelect(!models.get(position).isSelect());
        // A full rebind lets convert redraw the mark for the toggled row.
        baseQuickAdapter.notifyDataSetChanged();
    }

    private class MultiSelectAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

        public MultiSelectAdapter(int layoutResId, @Nullable List<SelectModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SelectModel item) {
            // The key is both the visible label and the text that submit reports.
            helper.setText(R.id.pick_item_text, item.getKey());
            if (item.isSelect()) {
                helper.setImageDrawable(R.id.pick_item_mark, activity.getResources().getDrawable(R.mipmap.icon_check_checked, null));
            } else {
                helper.setImageDrawable(R.id.pick_item_mark, activity.getResources().getDrawable(R.mipmap.icon_check_unchecked, null));
            }

        }
    }

    public interface MultiSelectListener {
        void onSelected(String key, String value);
    }
}
