/*
 * Shows five fixed age-range rows for picking template cards and saves the chosen cards when the
 * activity's add button is tapped. Each row has a coloured tick icon, a header and an inner
 * vertical list of cards. Per-row state is kept in three parallel structures indexed by adapter
 * position: selectList holds the tick, selectItemList holds whether the row may be added, and
 * selects holds the per-card flags shared with the inner adapters. Binding captures each row's
 * tick icon in iv_0..iv_4, so select, initSelect, cancalSelect and setSelects can repaint a row
 * later. selects is only filled in onCreateViewHolder, so a holder must be created before
 * setSelects is called.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * A RecyclerView adapter with a fixed count of five rows. Every cast of mContext to
 * AddTemplateActivity throws unless the context really is that activity.
 */
public class AddTemplateAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public Activity activity;
    /**
     * Age bucket 0..4 matching the five rows. It starts at 4 and is recomputed by getAge on every
     * bind.
     */
    public int age = 4;

    /**
     * Set by select and cancalSelect. Once it is true, a bind reuses an inner adapter already
     * built for the same row instead of rebuilding it with every card, so flags chosen inside it
     * persist. Nothing shown here resets it.
     */
    public boolean selectionChanged = false;


    //控制对应模块的选中状态
    public List<Boolean> selectList = new ArrayList<Boolean>() {{
        // One entry per row, indexed by adapter position. Its size of five must match
        // getItemCount.
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};

    //是否可以进行对应的添加
    public List<Boolean> selectItemList = new ArrayList<Boolean>() {{
        // Passed whole to AddTemplateActivity.showAddButton. On confirm, only rows marked true
        // here are saved, whatever their tick in selectList.
        add(false);
        add(false);
        add(false);
        add(false);
        add(false);
    }};

    /**
     * Tick icon of the holder currently bound at each position, or null once that holder shows
     * another row. Set only in onBindViewHolder.
     */
    public ImageView iv_0;
    public ImageView iv_1;
    public ImageView iv_2;
    public ImageView iv_3;
    public ImageView iv_4;

    /**
     * Per-card flags for each row, empty at first. Flag k belongs to the card at display index k
     * of that row's inner list.
     */
    public List<Boolean> selects0 = new ArrayList<>();
    public List<Boolean> selects1 = new ArrayList<>();
    public List<Boolean> selects2 = new ArrayList<>();
    public List<Boolean> selects3 = new ArrayList<>();
    public List<Boolean> selects4 = new ArrayList<>();
    /**
     * Holds selects0..selects4 after the first onCreateViewHolder. setSelects may later replace an
     * entry with another list, so the named fields and this list can then differ.
     */
    public List<List<Boolean>> selects = new ArrayList<>();


    /**
     * Cards collected per row when adding is confirmed, then saved. They are only appended to
     * here.
     */
    public ArrayList<CardItem> templateCardItems0 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems1 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems2 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems3 = new ArrayList<>();
    public ArrayList<CardItem> templateCardItems4 = new ArrayList<>();

    /**
     * activity supplies the shared add button and is finished after saving. mContext is the one
     * cast to AddTemplateActivity.
     */
    public AddTemplateAdapter(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;
    }

    /**
     * Clears the tick for one row while still setting whether that row may be added to canAdd. It
     * also sets selectionChanged, so later binds skip rebuilding the inner lists and their
     * selection survives. The view is only repainted if iv_N has already been captured by a bind.
     */
    public void cancalSelect(int position, boolean canAdd) {
        selectList.set(position, false);
        selectItemList.set(position, canAdd);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);
        selectionChanged = true;
        // selectList was just set false, so each test reduces to matching the position. Only the
        // captured icon for that row turns white.
        if (position == 0 && !selectList.get(position)) {
            iv_0.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 1 && !selectList.get(position)) {
            iv_1.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 2 && !selectList.get(position)) {
            iv_2.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 3 && !selectList.get(position)) {
            iv_3.setImageResource(R.mipmap.icon_select_white);
        }
        if (position == 4 && !selectList.get(position)) {
            iv_4.setImageResource(R.mipmap.icon_select_white);
        }
    }

    /**
     * Converts the stored birth date into an age bucket 0..4, stores it in age and returns it.
     */
    public int getAge() {
        // A missing preference reads as 0, which makes birthDays 0 and so lands in bucket 4.
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added to put the month on a 1..12 scale.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DATE);
        // Counts days with 30-day months and 360-day years, so the difference is approximate.
        // Example: birth 2023-01-15 and today 2023-07-20 give (7*30+20) - (1*30+15) = 185 days,
        // the year terms cancelling.
        int currentDays = currentYear * 12 * 30 + currentMonth * 30 + currentDay;
        int birthDays = year * 12 * 30 + month * 30 + day;
        int days = currentDays - birthDays;
        // Buckets match the row labels: up to 180 days is row 0, up to 360 is row 1, under 720 is
        // row 2, under 1080 is row 3, and anything else is row 4. The example of 185 days gives 1,
        // and a negative difference gives 0.
        if (days <= 180) {
            this.age = 0;
        } else if (days <= 360) {
            this.age = 1;
        } else if (days < 720) {
            this.age = 2;
        } else if (days < 1080) {
            this.age = 3;
        } else {
            this.age = 4;
        }
        return this.age;
    }

    /**
     * Marks a row as both ticked (when checked) and addable and paints its coloured icon if the row
     * is shown (a row out of view is painted from selectList when it is bound). Unlike
     * select(), it neither notifies the activity nor sets selectionChanged, so it is safe to call
     * from inside a bind.
     */
    public void initSelect(int position, boolean checked) {
        selectList.set(position, checked);
        selectItemList.set(position, true);
        // The null checks let this run before a row is bound. The colours match setSelectButton.
        if (position == 0 && selectList.get(position) && iv_0 != null) {
            iv_0.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 1 && selectList.get(position) && iv_1 != null) {
            iv_1.setImageResource(R.mipmap.icon_select_blue);
        }
        if (position == 2 && selectList.get(position) && iv_2 != null) {
            iv_2.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 3 && selectList.get(position) && iv_3 != null) {
            iv_3.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 4 && selectList.get(position) && iv_4 != null) {
            iv_4.setImageResource(R.mipmap.icon_select_blue);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and since the count is fixed at five, each row keeps one id.
        return position;
    }

    @Override
    public int getItemCount() {
        // Five age-range rows. selectList, selectItemList and selects each hold five entries to
        // match.
        return 5;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast only works for holders made by this adapter's onCreateViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Recomputed from the stored birth date on every bind. The shown code uses the result only
        // to update the age field.
        age = getAge();
        setBackground(viewHolder, position);
        // The holder bound for each position is captured so select/cancalSelect/initSelect/setSelects
        // can repaint that row's icon later. A recycled holder is captured again for its new row and
        // leaves the slot of the row it showed before, so no slot repaints another row.
        if (position == 0 || iv_0 == viewHolder.iv_template_select) {
            iv_0 = position == 0 ? viewHolder.iv_template_select : null;
        }
        if (position == 1 || iv_1 == viewHolder.iv_template_select) {
            iv_1 = position == 1 ? viewHolder.iv_template_select : null;
        }
        if (position == 2 || iv_2 == viewHolder.iv_template_select) {
            iv_2 = position == 2 ? viewHolder.iv_template_select : null;
        }
        if (position == 3 || iv_3 == viewHolder.iv_template_select) {
            iv_3 = position == 3 ? viewHolder.iv_template_select : null;
        }
        if (position == 4 || iv_4 == viewHolder.iv_template_select) {
            iv_4 = position == 4 ? viewHolder.iv_template_select : null;
        }
        // Paints the tick from stored state, because a recycled holder may still show another
        // row's icon.
        if (selectList.get(position)) {
            setSelectButton(viewHolder, position);
        } else {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
        }

        // setOnClickListener replaces the previous listener, so a tap always acts on the position
        // and holder of the latest bind.
        viewHolder.iv_template_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the row. Ticking sets both flags and calls the inner adapter's
                // setSelect. Unticking clears both flags, whitens the icon and calls setNoSelect.
                if (!selectList.get(position)) {
                    selectList.set(position, true);
                    selectItemList.set(position, true);
                    setSelectButton(viewHolder, position);
                    Log.e("zzzx",viewHolder.addTemplateVerticalAdapter == null?true+"":false+"");
                    if (viewHolder.addTemplateVerticalAdapter != null) {
                        viewHolder.addTemplateVerticalAdapter.setSelect();
                    }
                } else {
                    selectList.set(position, false);
                    selectItemList.set(position, false);
                    viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_white);
                    if (viewHolder.addTemplateVerticalAdapter != null) {
                        viewHolder.addTemplateVerticalAdapter.setNoSelect();
                    }
                }
                ((AddTemplateActivity) mContext).showAddButton(selectItemList);
            }
        });

        // The add button belongs to the activity, not the row, so each bind replaces its listener.
        // The holder bound last decides whose templateCardItems serves as scratch space below.
        viewHolder.btn_add_template_complate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity decides whether adding is allowed. If it is not, a toast asks the
                // user to pick a template and nothing is saved.
                if (!((AddTemplateActivity) mContext).getCanAdd()) {
                    CommonUtil.showToast(mContext, "请选择模版");
                    return;
                } else {
                    //要保存选中的名称、标签、添加时间等信息
                    LitePal.deleteAll(CardItem.class);
                    // Walks all five rows. Only rows whose selectItemList entry is true
                    // contribute, regardless of their tick in selectList.
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectItemList.get(i)) {
                            // The holder's list is used as a buffer: it is cleared, refilled for
                            // row i from selects.get(i), then copied out. It is the same list
                            // object the holder's inner adapter displays. selects.get(i) must hold
                            // enough flags for initTemplateCard, or get throws.
                            if (!viewHolder.templateCardItems.isEmpty()) {
                                viewHolder.templateCardItems.clear();
                            }
                            initTemplateCard(viewHolder, i, selects.get(i));
                            for (CardItem c : viewHolder.templateCardItems) {
                                // An empty receiver contains only an empty string, so this skips
                                // cards whose title is empty.
                                if ("".contains(c.getTitle())) {
                                    continue;
                                }
                                // Each card goes to the list for row i. At most one of these tests
                                // matches.
                                if (i == 0) {
                                    templateCardItems0.add(c);
                                }
                                if (i == 1) {
                                    templateCardItems1.add(c);
                                }
                                if (i == 2) {
                                    templateCardItems2.add(c);
                                }
                                if (i == 3) {
                                    templateCardItems3.add(c);
                                }
                                if (i == 4) {
                                    templateCardItems4.add(c);
                                }
                            }
                        }
                    }
                    // Rows are saved from 4 down to 0, so storage order runs from the oldest age
                    // range to the youngest. Within a row, storage follows the filtered card
                    // order.
                    for (CardItem c : templateCardItems4) {
                        c.save();
                    }
                    for (CardItem c : templateCardItems3) {
                        c.save();
                    }
                    for (CardItem c : templateCardItems2) {
                        c.save();
                    }
                    for (CardItem c : templateCardItems1) {
                        c.save();
                    }
                    for (CardItem c : templateCardItems0) {
                        c.save();
                    }
                    // Records a true needPushAddTemp flag in preferences, then closes the
                    // activity.
                    PreferenceUtil.put("needPushAddTemp", true);
                    activity.finish();
                }
            }
        });

        // The inner list is built on every bind while no outside selection change has happened.
        // Once selectionChanged is set, rebinding the same row keeps its inner adapter; a holder
        // with none, or with another row's, gets this row's list, its flags taken from selects.
        if (!selectionChanged || viewHolder.addTemplateVerticalAdapter == null || viewHolder.addTemplateVerticalAdapter.num != position) {
            // Cleared so that cards from a row this holder showed earlier do not remain.
            if (!viewHolder.templateCardItems.isEmpty()) {
                viewHolder.templateCardItems.clear();
            }
            // Fifty true flags cover the largest row of 27 cards, so initTemplateCard keeps every
            // card. Per-card choice is left to the flags in selects.
            List<Boolean> allSelected = new ArrayList<>();
            for (int i = 0; i < 50; i++) {
                allSelected.add(true);
            }
            initTemplateCard(viewHolder, position, allSelected);
            LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mContext);
            verticalLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.rc_vertical_list.setLayoutManager(verticalLayoutManager);
            // After the reverse, display index k holds card N-1-k, which is exactly the card
            // initTemplateCard tests against selected.get(k). So flag k in selects matches the
            // card shown at k. Example: in row 0, display index 0 is card 10, whose flag index is
            // 10-10 = 0.
            Collections.reverse(viewHolder.templateCardItems);
            // A new inner adapter is built on every rebuild and tagged with position, so the check
            // above can tell which row it serves.
            viewHolder.addTemplateVerticalAdapter = new AddTemplateVerticalAdapter(mContext, viewHolder.templateCardItems, position);
            // The inner adapter shares the very list object held in selects, so changes made to it
            // in place are seen at confirm time. The cast needs an ArrayList, which
            // selects0..selects4 are; any list given to setSelects must be one too.
            viewHolder.addTemplateVerticalAdapter.selectItemList = (ArrayList<Boolean>) selects.get(position);
            viewHolder.rc_vertical_list.setAdapter(viewHolder.addTemplateVerticalAdapter);
            // Binding row 4 triggers a pass over all rows. Each row whose flags are all true, an
            // empty list included, is ticked and made addable through initSelect, and the activity
            // is not notified. Example: on a first bind where every selectsN is still empty, all
            // five rows end up ticked.
            if (position == 4) {
                if (isTrue(selects.get(0))) {
                    initSelect(0, true);
                }
                if (isTrue(selects.get(1))) {
                    initSelect(1, true);
                }
                if (isTrue(selects.get(2))) {
                    initSelect(2, true);
                }
                if (isTrue(selects.get(3))) {
                    initSelect(3, true);
                }
                Log.e("addt",""+isTrue(selects.get(4)));
                Log.e("addt",""+selects.get(4).size());
                if (isTrue(selects.get(4))) {
                    initSelect(4, true);
                    for (int i=0;i<selects.get(4).size();i++){
                        Log.e("addt",""+selects.get(4).get(i));
                    }
                }
            }
        }
    }

    /**
     * True when no flag is true, an empty list included. setSelects uses the negation to mark a
     * row addable once any card is chosen.
     */
    private boolean isFalse(List<Boolean> selects) {
        for (int j = 0; j < selects.size(); j++) {
            if (selects.get(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when no flag is false, so an empty list counts as all selected. It logs each flag it
     * checks.
     */
    private boolean isTrue(List<Boolean> selects) {
        for (int j = 0; j < selects.size(); j++) {
            Log.e("11w",selects.get(j)+"1");
            if (!selects.get(j)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the header background, age label and text colour for each row. The labels follow the
     * getAge buckets, and any position above 3 gets the last style.
     */
    private void setBackground(ViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            viewHolder.tv_add_template_age.setText("0~6个月");
            viewHolder.tv_add_template_age.setTextColor(Color.parseColor("#ff5757"));
        } else if (position == 1) {
            viewHolder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            viewHolder.tv_add_template_age.setText("6~12个月");
            viewHolder.tv_add_template_age.setTextColor(Color.parseColor("#6181c7"));
        } else if (position == 2) {
            viewHolder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_yellow_two);
            viewHolder.tv_add_template_age.setText("1~2岁");
            viewHolder.tv_add_template_age.setTextColor(Color.parseColor("#b96300"));
        } else if (position == 3) {
            viewHolder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_pink_two);
            viewHolder.tv_add_template_age.setText("2~3岁");
            viewHolder.tv_add_template_age.setTextColor(Color.parseColor("#ff5757"));
        } else {
            viewHolder.cl_add_tempalte_item_title.setBackgroundResource(R.drawable.bg_card_blue_two);
            viewHolder.tv_add_template_age.setText("3岁+");
            viewHolder.tv_add_template_age.setTextColor(Color.parseColor("#6181c7"));
        }
    }

    /**
     * Ticked icon colour per row: red for 0 and 3, blue for 1 and 4, and yellow for 2. select and
     * initSelect use the same mapping.
     */
    private void setSelectButton(ViewHolder viewHolder, int position) {
        if (position == 0) {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_red);
        } else if (position == 1) {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_blue);
        } else if (position == 2) {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_yellow);
        } else if (position == 3) {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_red);
        } else {
            viewHolder.iv_template_select.setImageResource(R.mipmap.icon_select_blue);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_tempalte, parent, false);
        // Filled only on the first holder creation. setSelects replaces entries with set, so
        // selects keeps five entries from then on.
        if (selects.size() == 0) {
            selects.add(selects0);
            selects.add(selects1);
            selects.add(selects2);
            selects.add(selects3);
            selects.add(selects4);
        }
        return new ViewHolder(view);
    }

    /**
     * Like initSelect, but it also notifies the activity and sets selectionChanged so later binds
     * keep the current inner lists.
     */
    public void select(int position, boolean checked) {
        selectList.set(position, checked);
        selectItemList.set(position, true);
        ((AddTemplateActivity) mContext).showAddButton(selectItemList);
        // Unlike initSelect, the icons below are used without a null check, so the row's icon must
        // already have been captured by a bind.
        selectionChanged = true;
        if (position == 0 && selectList.get(position)) {
            iv_0.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 1 && selectList.get(position)) {
            iv_1.setImageResource(R.mipmap.icon_select_blue);
        }
        if (position == 2 && selectList.get(position)) {
            iv_2.setImageResource(R.mipmap.icon_select_yellow);
        }
        if (position == 3 && selectList.get(position)) {
            iv_3.setImageResource(R.mipmap.icon_select_red);
        }
        if (position == 4 && selectList.get(position)) {
            iv_4.setImageResource(R.mipmap.icon_select_blue);
        }
    }

    /**
     * An inner class so that it can reach the adapter's activity for the shared add button. It
     * also owns its row's card buffer and inner adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_template_select;
        public TextView tv_add_template_age;
        public RecyclerView rc_vertical_list;
        public ConstraintLayout cl_add_tempalte_item_title;
        public Button btn_add_template_complate;
        public AddTemplateVerticalAdapter addTemplateVerticalAdapter;
        /**
         * Also the data list handed to addTemplateVerticalAdapter, so clearing or refilling it
         * changes what that inner list shows.
         */
        public ArrayList<CardItem> templateCardItems = new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            iv_template_select = view.findViewById(R.id.iv_template_select);
            cl_add_tempalte_item_title = view.findViewById(R.id.cl_add_tempalte_item_title);
            tv_add_template_age = view.findViewById(R.id.tv_add_template_age);
            rc_vertical_list = view.findViewById(R.id.rc_vertical_list);
            // Looked up in the activity rather than the item view, so every holder refers to the
            // same button.
            btn_add_template_complate = activity.findViewById(R.id.btn_add_template);
        }
    }

    /**
     * Replaces a row's flags. selects must already have been filled by onCreateViewHolder, since
     * set on an empty list throws.
     */
    public void setSelects(int position, List<Boolean> select) {
        selects.set(position, select);
        // Only row 4's tick is synced here, and only after its icon has been captured. All flags
        // true ticks the row and makes it addable. Otherwise the row is unticked but its addable
        // flag is left unchanged.
        if (iv_4 != null) {
            if (position == 4) {
                Log.e("addt1",""+isTrue(selects.get(4)));
                Log.e("addt1",""+selects.get(4).size());
                if (isTrue(selects.get(4))) {
                    iv_4.setImageResource(R.mipmap.icon_select_blue);
                    selectList.set(4,true);
                    selectItemList.set(4,true);
                } else {
                    iv_4.setImageResource(R.mipmap.icon_select_white);
                    selectList.set(4,false);
                }
            }
        }
        // Any true flag marks the row addable, while an all-false list does not clear it. The
        // activity is not notified here.
        if (!isFalse(select)) {
            selectItemList.set(position, true);
        }
    }

    /**
     * Fills the holder's card list for one age range. Card l is kept only if selected at the
     * mirrored index (size-1-l) is true, so selected must have at least 11, 11, 11, 16 or 27
     * entries for positions 0..4. Otherwise get throws. Cards are appended in l order.
     */
    private void initTemplateCard(ViewHolder viewHolder, final int position, List<Boolean> selected) {
        //初始化数据
        if (position == 0) {
            // Eleven cards. The ifs test l out of order, and the final else covers l == 0.
            for (int l = 0; l < 11; l++) {
                CardItem cardItem = new CardItem();
                if (l == 6) {
                    cardItem.setType(0);
                    cardItem.setTitle("主动抓握床铃");
                    cardItem.setSrc(R.mipmap.icon_bed_bell);
                } else if (l == 7) {
                    cardItem.setType(2);
                    cardItem.setTitle("长一颗小牙齿");
                    cardItem.setSrc(R.mipmap.icon_first_tooth);
                } else if (l == 8) {
                    cardItem.setType(3);
                    cardItem.setTitle("第一次学会翻身");
                    cardItem.setSrc(R.mipmap.icon_tuen_over);
                } else if (l == 9) {
                    cardItem.setType(1);
                    cardItem.setTitle("一起玩毯子秋千");
                    cardItem.setSrc(R.mipmap.icon_paly_swing);
                } else if (l == 10) {
                    cardItem.setType(0);
                    cardItem.setTitle("学会腹爬");
                    cardItem.setSrc(R.mipmap.icon_first_climb);
                } else if (l == 5) {
                    cardItem.setType(3);
                    cardItem.setTitle("见到陌生人");
                    cardItem.setSrc(R.mipmap.icon_look_stranger);
                } else if (l == 4) {
                    cardItem.setType(1);
                    cardItem.setTitle("唱歌给宝宝听");
                    cardItem.setSrc(R.mipmap.icon_sing_song);
                } else if (l == 3) {
                    cardItem.setType(1);
                    cardItem.setTitle("看鲜艳的物品");
                    cardItem.setSrc(R.mipmap.icon_look_bright);
                } else if (l == 2) {
                    cardItem.setType(3);
                    cardItem.setTitle("听不同的音节");
                    cardItem.setSrc(R.mipmap.icon_listen);
                } else if (l == 1) {
                    cardItem.setType(0);
                    cardItem.setTitle("宝宝照镜子");
                    cardItem.setSrc(R.mipmap.icon_look_mirror);
                } else {
                    cardItem.setType(3);
                    cardItem.setTitle("做被动操");
                    cardItem.setSrc(R.mipmap.icon_do_gymnastics);
                }
                // Every card gets the same fixed time string.
                cardItem.setTime("123456789");
                // Mirrored index: card l = 0 is controlled by selected.get(10), because the
                // displayed list is reversed.
                if (selected.get(10 - l)) {
                    viewHolder.templateCardItems.add(cardItem);
                }
            }
        } else if (position == 1) {
            // Same scheme as row 0: eleven cards, the else covers l == 0, and the flag index is 10
            // - l.
            for (int l = 0; l < 11; l++) {
                CardItem cardItem = new CardItem();
                if (l == 4) {
                    cardItem.setType(3);
                    cardItem.setTitle("认识黑白卡片");
                    cardItem.setSrc(R.mipmap.icon_know_card);
                } else if (l == 5) {
                    cardItem.setType(0);
                    cardItem.setTitle("玩躲猫猫");
                    cardItem.setSrc(R.mipmap.icon_play_peekaboo);
                } else if (l == 6) {
                    cardItem.setType(3);
                    cardItem.setTitle("追视小游戏");
                    cardItem.setSrc(R.mipmap.icon_hide_game);
                } else if (l == 7) {
                    cardItem.setType(3);
                    cardItem.setTitle("玩举高高");
                    cardItem.setSrc(R.mipmap.icon_play_lift);
                } else if (l == 8) {
                    cardItem.setType(1);
                    cardItem.setTitle("第一次学会扶站");
                    cardItem.setSrc(R.mipmap.icon_first_support_walk);
                } else if (l == 9) {
                    cardItem.setType(1);
                    cardItem.setTitle("墙面寻宝游戏");
                    cardItem.setSrc(R.mipmap.icon_wall_treasure);
                } else if (l == 10) {
                    cardItem.setType(2);
                    cardItem.setTitle("去超市购物");
                    cardItem.setSrc(R.mipmap.icon_go_shopping);
                } else if (l == 3) {
                    cardItem.setType(1);
                    cardItem.setTitle("堆积木游戏");
                    cardItem.setSrc(R.mipmap.icon_build_block);
                } else if (l == 2) {
                    cardItem.setType(3);
                    cardItem.setTitle("练习扔的动作");
                    cardItem.setSrc(R.mipmap.icon_first_support_walk);
                } else if (l == 1) {
                    cardItem.setType(1);
                    cardItem.setTitle("玩拍手游戏");
                    cardItem.setSrc(R.mipmap.icon_play_clap);
                } else {
                    cardItem.setType(0);
                    cardItem.setTitle("趴着玩玩具");
                    cardItem.setSrc(R.mipmap.icon_lie_play);
                }
                cardItem.setTime("123456789");
                if (selected.get(10 - l)) {
                    viewHolder.templateCardItems.add(cardItem);
                }
            }
        } else if (position == 2) {
            // Same scheme again: eleven cards, the else covers l == 0, and the flag index is 10 -
            // l.
            for (int l = 0; l < 11; l++) {
                CardItem cardItem = new CardItem();
                if (l == 2) {
                    cardItem.setType(1);
                    cardItem.setTitle("在纸上画画");
                    cardItem.setSrc(R.mipmap.icon_draw_paper);
                } else if (l == 3) {
                    cardItem.setType(0);
                    cardItem.setTitle("玩挖掘机玩具");
                    cardItem.setSrc(R.mipmap.icon_grab_game);
                } else if (l == 4) {
                    cardItem.setType(3);
                    cardItem.setTitle("第一个好朋友");
                    cardItem.setSrc(R.mipmap.icon_first_friend);
                } else if (l == 5) {
                    cardItem.setType(0);
                    cardItem.setTitle("玩套纸杯的游戏");
                    cardItem.setSrc(R.mipmap.icon_cover_dixie_cup);
                } else if (l == 6) {
                    cardItem.setType(0);
                    cardItem.setTitle("玩迷宫寻宝游戏");
                    cardItem.setSrc(R.mipmap.icon_maze_treasure);
                } else if (l == 7) {
                    cardItem.setType(1);
                    cardItem.setTitle("玩挠痒痒游戏");
                    cardItem.setSrc(R.mipmap.icon_scratch_itch);
                } else if (l == 8) {
                    cardItem.setType(3);
                    cardItem.setTitle("玩呼啦圈游戏");
                    cardItem.setSrc(R.mipmap.icon_hula_hoop);
                } else if (l == 9) {
                    cardItem.setType(0);
                    cardItem.setTitle("认识颜色");
                    cardItem.setSrc(R.mipmap.icon_know_color);
                } else if (l == 10) {
                    cardItem.setType(2);
                    cardItem.setTitle("第一次学会走路");
                    cardItem.setSrc(R.mipmap.icon_walk);
                } else if (l == 1) {
                    cardItem.setType(0);
                    cardItem.setTitle("一起读绘本");
                    cardItem.setSrc(R.mipmap.icon_reading_book);
                } else {
                    cardItem.setType(2);
                    cardItem.setTitle("玩水果拼图");
                    cardItem.setSrc(R.mipmap.icon_play_puzzle);
                }
                cardItem.setTime("123456789");
                if (selected.get(10 - l)) {
                    viewHolder.templateCardItems.add(cardItem);
                }
            }
        } else if (position == 3) {
            // Sixteen cards tested in order. The else covers l == 15, so selected needs at least
            // 16 entries, read at 15 - l.
            for (int l = 0; l < 16; l++) {
                CardItem cardItem = new CardItem();
                if (l == 0) {
                    cardItem.setType(0);
                    cardItem.setTitle("制作手工挂饰");
                    cardItem.setSrc(R.mipmap.icon_handword_drop);
                } else if (l == 1) {
                    cardItem.setType(1);
                    cardItem.setTitle("一起做泡泡水");
                    cardItem.setSrc(R.mipmap.icon_hubble_water);
                } else if (l == 2) {
                    cardItem.setType(3);
                    cardItem.setTitle("参观一次科技馆");
                    cardItem.setSrc(R.mipmap.icon_visit_science);
                } else if (l == 3) {
                    cardItem.setType(1);
                    cardItem.setTitle("认识几何图形");
                    cardItem.setSrc(R.mipmap.icon_geometry);
                } else if (l == 4) {
                    cardItem.setType(0);
                    cardItem.setTitle("尝试一次剪纸");
                    cardItem.setSrc(R.mipmap.icon_paper_cut);
                } else if (l == 5) {
                    cardItem.setType(3);
                    cardItem.setTitle("制作一次贺卡");
                    cardItem.setSrc(R.mipmap.icon_greeting_card);
                } else if (l == 6) {
                    cardItem.setType(2);
                    cardItem.setTitle("玩不倒翁游戏");
                    cardItem.setSrc(R.mipmap.icon_tumbler_game);
                } else if (l == 7) {
                    cardItem.setType(3);
                    cardItem.setTitle("学会漱口");
                    cardItem.setSrc(R.mipmap.icon_gragle);
                } else if (l == 8) {
                    cardItem.setType(0);
                    cardItem.setTitle("一起吹气球");
                    cardItem.setSrc(R.mipmap.icon_baloon);
                } else if (l == 9) {
                    cardItem.setType(2);
                    cardItem.setTitle("制作植物标本");
                    cardItem.setSrc(R.mipmap.icon_plant);
                } else if (l == 10) {
                    cardItem.setType(3);
                    cardItem.setTitle("观察小蚂蚁");
                    cardItem.setSrc(R.mipmap.icon_observe_ant);
                } else if (l == 11) {
                    cardItem.setType(0);
                    cardItem.setTitle("小汽车排队游戏");
                    cardItem.setSrc(R.mipmap.icon_car_game);
                } else if (l == 12) {
                    cardItem.setType(1);
                    cardItem.setTitle("尝试摄影");
                    cardItem.setSrc(R.mipmap.icon_camera);
                } else if (l == 13) {
                    cardItem.setType(0);
                    cardItem.setTitle("扮演小动物");
                    cardItem.setSrc(R.mipmap.icon_small_animal);
                } else if (l == 14) {
                    cardItem.setType(3);
                    cardItem.setTitle("尝试一次架子鼓");
                    cardItem.setSrc(R.mipmap.icon_drum);
                } else {
                    cardItem.setType(1);
                    cardItem.setTitle("一起上钢琴课");
                    cardItem.setSrc(R.mipmap.icon_piano);
                }
                cardItem.setTime("123456789");
                if (selected.get(15 - l)) {
                    viewHolder.templateCardItems.add(cardItem);
                }
            }
        } else if (position == 4) {
            // Twenty-seven cards. The else covers l == 26, so selected needs at least 27 entries,
            // which the 50-entry list from a rebuild provides.
            for (int l = 0; l < 27; l++) {
                CardItem cardItem = new CardItem();
                if (l == 0) {
                    cardItem.setType(0);
                    cardItem.setTitle("旧货市场淘宝");
                    cardItem.setSrc(R.mipmap.icon_taobao);
                } else if (l == 1) {
                    cardItem.setType(1);
                    cardItem.setTitle("学会三轮自行车");
                    cardItem.setSrc(R.mipmap.icon_bike);
                } else if (l == 2) {
                    cardItem.setType(3);
                    cardItem.setTitle("去郊区摘草莓");
                    cardItem.setSrc(R.mipmap.icon_strawberries);
                } else if (l == 3) {
                    cardItem.setType(0);
                    cardItem.setTitle("完成一副大拼图");
                    cardItem.setSrc(R.mipmap.icon_puzzle);
                } else if (l == 4) {
                    cardItem.setType(2);
                    cardItem.setTitle("画一幅水彩画");
                    cardItem.setSrc(R.mipmap.icon_water_paint);
                } else if (l == 5) {
                    cardItem.setType(3);
                    cardItem.setTitle("一起玩翻绳游戏");
                    cardItem.setSrc(R.mipmap.icon_rope);
                } else if (l == 6) {
                    cardItem.setType(0);
                    cardItem.setTitle("养一只小猫咪");
                    cardItem.setSrc(R.mipmap.icon_cat);
                } else if (l == 7) {
                    cardItem.setType(2);
                    cardItem.setTitle("喂一次鸽子");
                    cardItem.setSrc(R.mipmap.icon_pigeon);
                } else if (l == 8) {
                    cardItem.setType(3);
                    cardItem.setTitle("一起做蛋糕");
                    cardItem.setSrc(R.mipmap.icon_bake_cake);
                } else if (l == 9) {
                    cardItem.setType(1);
                    cardItem.setTitle("学会游泳");
                    cardItem.setSrc(R.mipmap.icon_swimming);
                } else if (l == 10) {
                    cardItem.setType(3);
                    cardItem.setTitle("装饰圣诞树");
                    cardItem.setSrc(R.mipmap.icon_christmas_tree);
                } else if (l == 11) {
                    cardItem.setType(2);
                    cardItem.setTitle("参观画展");
                    cardItem.setSrc(R.mipmap.icon_exhibition);
                } else if (l == 12) {
                    cardItem.setType(1);
                    cardItem.setTitle("去图书馆看书");
                    cardItem.setSrc(R.mipmap.icon_library);
                } else if (l == 13) {
                    cardItem.setType(3);
                    cardItem.setTitle("坐摩天轮");
                    cardItem.setSrc(R.mipmap.icon_ferris_wheel);
                } else if (l == 14) {
                    cardItem.setType(1);
                    cardItem.setTitle("去迪士尼乐园");
                    cardItem.setSrc(R.mipmap.icon_disney);
                } else if (l == 15) {
                    cardItem.setType(0);
                    cardItem.setTitle("看一次音乐剧");
                    cardItem.setSrc(R.mipmap.icon_musical);
                } else if (l == 16) {
                    cardItem.setType(2);
                    cardItem.setTitle("一起去公园野餐");
                    cardItem.setSrc(R.mipmap.icon_picnic);
                } else if (l == 17) {
                    cardItem.setType(0);
                    cardItem.setTitle("放一次烟花");
                    cardItem.setSrc(R.mipmap.icon_firework);
                } else if (l == 18) {
                    cardItem.setType(3);
                    cardItem.setTitle("游乐园坐过山车");
                    cardItem.setSrc(R.mipmap.icon_roll_coaster);
                } else if (l == 19) {
                    cardItem.setType(1);
                    cardItem.setTitle("一起放风筝");
                    cardItem.setSrc(R.mipmap.icon_kite);
                } else if (l == 20) {
                    cardItem.setType(2);
                    cardItem.setTitle("一起玩乐高玩具");
                    cardItem.setSrc(R.mipmap.icon_toy);
                } else if (l == 21) {
                    cardItem.setType(0);
                    cardItem.setTitle("陪孩子去划船");
                    cardItem.setSrc(R.mipmap.icon_boating);
                } else if (l == 22) {
                    cardItem.setType(3);
                    cardItem.setTitle("去海边玩沙子");
                    cardItem.setSrc(R.mipmap.icon_sand_beach);
                } else if (l == 23) {
                    cardItem.setType(2);
                    cardItem.setTitle("去博物馆看展览");
                    cardItem.setSrc(R.mipmap.icon_museum);
                } else if (l == 24) {
                    cardItem.setType(0);
                    cardItem.setTitle("一起去动物园");
                    cardItem.setSrc(R.mipmap.icon_animal);
                } else if (l == 25) {
                    cardItem.setType(1);
                    cardItem.setTitle("去海洋馆");
                    cardItem.setSrc(R.mipmap.icon_aquarium);
                } else {
                    cardItem.setType(0);
                    cardItem.setTitle("一起去植物园");
                    cardItem.setSrc(R.mipmap.icon_three_plant);
                }
                cardItem.setTime("123456789");
                // Example: with 27 flags, flag 0 decides card 26, the last one built and the first
                // one shown after the reverse.
                if (selected.get(26 - l)) {
                    viewHolder.templateCardItems.add(cardItem);
                }
            }
        }
    }
}
