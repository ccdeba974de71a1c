/*
 * Drives the home screen: a header with the child's name, age, avatar and theme colour, and one
 * list of CardItem rows from the LitePal database shown as either a horizontal or a vertical
 * RecyclerView, with both adapters given the same cardItems list. finishCreateView restores the
 * chosen list view and may turn a newly stored birth date into an age band from 0 to 4, saving the
 * band. It then either seeds that band's default cards, when the table is empty on first login, or
 * rewrites card icons once per app version, and finally loads the rows and reverses them. Clicks
 * first ask both adapters to leave card-delete mode through cancelCardDetele and act only when it
 * returns false; the navigation taps also have a one-second guard. onResume redraws the header and
 * the add hint from preferences each time the fragment comes back.
 */
package com.g8z.rm1.dvp7.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.adapter.CardAdapter;
import com.g8z.rm1.dvp7.adapter.CardAdapterVertical;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.GlideRoundTransform;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class HomeEventFragment extends BaseFragment {

    /**
     * Header views: onResume fills the name, age text and head images from preferences, and
     * updateUi sets the background of csl_home_top.
     */
    @BindView(R.id.csl_home_top)
    public ConstraintLayout csl_home_top;
    @BindView(R.id.iv_home_head)
    public ImageView iv_home_head;
    @BindView(R.id.iv_home_default_head)
    public ImageView iv_home_default_head;
    @BindView(R.id.rl_home_head)
    public RelativeLayout rl_home_head;
    @BindView(R.id.tv_home_name)
    public TextView tv_home_name;
    @BindView(R.id.tv_home_birth)
    public TextView tv_home_birth;
    @BindView(R.id.tv_home_remake)
    public TextView tv_home_remake;
    @BindView(R.id.iv_home_go)
    public ImageView iv_home_go;
    @BindView(R.id.tv_album_memory)
    public TextView tv_album_memory;
    /**
     * rc_card_list and rc_vertical_list show the same data; after finishCreateView one is VISIBLE
     * and the other GONE, and the iv_change_list click swaps the two.
     */
    @BindView(R.id.rc_card_list)
    public RecyclerView rc_card_list;
    @BindView(R.id.rc_vertical_list)
    public RecyclerView rc_vertical_list;
    @BindView(R.id.cl_into_pro)
    public ConstraintLayout cl_into_pro;
    @BindView(R.id.iv_change_list)
    public ImageView iv_change_list;
    @BindView(R.id.tv_mu_ban)
    public TextView tv_mu_ban;
    /**
     * Shown by onResume only when the CardItem table has no rows, and hidden otherwise.
     */
    @BindView(R.id.iv_home_show_add)
    public ImageView iv_home_show_add;

    public CardAdapter mCardAdapter;
    public CardAdapterVertical mCardAdapterVertical;
    /**
     * Starts empty and is appended to by initCard while seeding, then replaced by the database
     * read in finishCreateView; that replacement is the object passed to both adapter
     * constructors.
     */
    public ArrayList<CardItem> cardItems = new ArrayList<>();

    /**
     * Age band from 0 to 4 that picks the default card set; read from the "type" preference with 4
     * as the fallback, and overwritten when a new birth date is waiting to be processed.
     */
    public int type;

    /**
     * Time in milliseconds of the last accepted navigation tap; taps less than 1000 ms after it
     * are dropped. It starts at 0, so the first tap always passes.
     */
    public long currentTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_event;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {

        addScaleTouch(cl_into_pro);

        // The key is named "horizontal", but true means the vertical list is shown: the
        // iv_change_list click stores true when it switches to rc_vertical_list.
        boolean showVertical = PreferenceUtil.getBoolean("horizontal", false);

        if (showVertical) {
            rc_card_list.setVisibility(View.GONE);
            rc_vertical_list.setVisibility(View.VISIBLE);
            iv_change_list.setImageResource(R.mipmap.icon_change_horizontal);

        } else {
            rc_card_list.setVisibility(View.VISIBLE);
            rc_vertical_list.setVisibility(View.GONE);
            iv_change_list.setImageResource(R.mipmap.icon_change_list);
        }

        // Band saved by an earlier run, or 4, the highest band, when none was saved.
        type = PreferenceUtil.getInt("type", 4);

        // Applies the theme background before the card setup; it reads only the "theme"
        // preference.
        updateUi();


        // "isSetInfo" marks a birth date that has not yet been turned into a band; it is cleared
        // below, so the band is worked out once for each change.
        if (PreferenceUtil.getBoolean("isSetInfo", false)) {

            int year = PreferenceUtil.getInt("year", 0);
            int month = PreferenceUtil.getInt("month", 0);
            int day = PreferenceUtil.getInt("day", 0);

            Calendar calendar = Calendar.getInstance();

            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added to compare with the stored month,
            // which this class treats as 1 to 12 (getAge tests month == 12).
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DATE);

            // Approximate age in days (30-day months, 360-day years) picks the card set
            int birthDay = month * 30 + day + year * 12 * 30;
            int currentDays = currentMonth * 30 + currentDay + currentYear * 12 * 30;

            // Worked example: a birth date of 2020-01-15 gives 30 + 15 + 727200 = 727245; on
            // 2020-08-10 the current value is 240 + 10 + 727200 = 727450, so datyes is 205.
            int datyes = currentDays - birthDay;

            // Bands: up to 180 gives 0, 181 to 360 gives 1, 361 to 719 gives 2, 720 to 1079 gives
            // 3, and 1080 or more gives 4; the 205 from the example lands in band 1. A missing
            // year, read as 0, makes datyes very large and gives band 4.
            if (datyes <= 180) {
                type = 0;
            } else if (datyes <= 360) {
                type = 1;
            } else if (datyes < 720) {
                type = 2;
            } else if (datyes < 1080) {
                type = 3;
            } else {
                type = 4;
            }
            // The band is stored before the flag is cleared, so later launches read it back at
            // the top of this method without working it out again.
            PreferenceUtil.put("type", type);
            PreferenceUtil.put("isSetInfo", false);
        }

        // Flag key per app version: card icons are refreshed once after each update
        String version = SPUtils.getInstance().getString("app_version", "") + "zzabcd";

        // Seeds cards only when the table is empty and the first-login flag is still set. The
        // version flag is written too, so the icon refresh in the else branch does not run
        // straight after seeding. An empty table without the first-login flag gets no cards.
        if (LitePal.findAll(CardItem.class).size() == 0 && PreferenceUtil.getBoolean("isFirstLogin", false)) {

            // Gets either the band just computed from a new birth date or the saved or fallback
            // band from above.
            initCard(type);
            PreferenceUtil.put("isFirstLogin", false);
            PreferenceUtil.put(version, true);

        } else {
            // Each new app_version value produces a key that reads false, so updateInitCard runs
            // once for that version and the key is then set to true.
            boolean isNew = PreferenceUtil.getBoolean(version, false);
            if (!isNew) {
                updateInitCard();
                PreferenceUtil.put(version, true);
            }

        }

        // Reads the rows back from the database instead of keeping what initCard appended, so the
        // list holds exactly the stored rows.
        cardItems = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);

        // Shows the rows in the opposite order to the one findAll returned.
        Collections.reverse(cardItems);

        // Each list gets its own LinearLayoutManager, because a layout manager can serve only one
        // RecyclerView; the two differ only in orientation.
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_card_list.setLayoutManager(manager);

        // Both adapters get the same cardItems instance and a reference to this fragment.
        mCardAdapter = new CardAdapter(requireActivity(), cardItems, this);
        rc_card_list.setAdapter(mCardAdapter);

        LinearLayoutManager verticalManager = new LinearLayoutManager(requireActivity());
        verticalManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_vertical_list.setLayoutManager(verticalManager);

        mCardAdapterVertical = new CardAdapterVertical(requireActivity(), cardItems, this);
        rc_vertical_list.setAdapter(mCardAdapterVertical);


        Log.e("HomeFragment", "3");

    }

    /**
     * Returns the csl_list_bg view inside the first row of the vertical list. It needs at least
     * one row attached to rc_vertical_list, because getChildAt returns null when there is none.
     */
    public View showGuidePage() {
        return rc_vertical_list.getChildAt(0).findViewById(R.id.csl_list_bg);
    }

    /**
     * Maps a card title to its icon resource for updateInitCard. Each title and icon pair that
     * initCard writes matches a case here, so a refresh right after seeding leaves icons
     * unchanged; any other title falls back to icon_bed_bell.
     */
    private int getSrc(String title) {
        int src = R.mipmap.icon_bed_bell;

        switch (title) {
            case "主动抓握床铃":
                src = R.mipmap.icon_bed_bell;
                break;
            case "趴着玩玩具":
                src = R.mipmap.icon_lie_play;
                break;
            case "认识黑白卡片":
                src = R.mipmap.icon_know_card;
                break;
            case "玩躲猫猫":
                src = R.mipmap.icon_play_peekaboo;
                break;
            case "追视小游戏":
                src = R.mipmap.icon_hide_game;
                break;
            case "玩举高高":
                src = R.mipmap.icon_play_lift;
                break;
            case "长一颗小牙齿":
                src = R.mipmap.icon_first_tooth;
                break;
            case "第一次学会翻身":
                src = R.mipmap.icon_tuen_over;
                break;
            case "一起玩毯子秋千":
                src = R.mipmap.icon_paly_swing;
                break;
            case "学会腹爬":
                src = R.mipmap.icon_first_climb;
                break;
            case "第一次学会扶站":
                src = R.mipmap.icon_first_support_walk;
                break;
            case "墙面寻宝游戏":
                src = R.mipmap.icon_wall_treasure;
                break;
            case "去超市购物":
                src = R.mipmap.icon_go_shopping;
                break;
            case "看鲜艳的物品":
                src = R.mipmap.icon_look_bright;
                break;
            case "听不同的音节":
                src = R.mipmap.icon_listen;
                break;
            case "宝宝照镜子":
                src = R.mipmap.icon_look_mirror;
                break;
            case "做被动操":
                src = R.mipmap.icon_do_gymnastics;
                break;
            case "唱歌给宝宝听":
                src = R.mipmap.icon_sing_song;
                break;
            case "见到陌生人":
                src = R.mipmap.icon_look_stranger;
                break;
            // Shares its icon with the "第一次学会扶站" case, the same src initCard gives this card in
            // band 1, so the refresh keeps that icon unchanged.
            case "练习扔的动作":
                src = R.mipmap.icon_first_support_walk;
                break;
            case "堆积木游戏":
                src = R.mipmap.icon_build_block;
                break;
            case "玩拍手游戏":
                src = R.mipmap.icon_play_clap;
                break;
            case "玩挖掘机玩具":
                src = R.mipmap.icon_grab_game;
                break;
            case "第一个好朋友":
                src = R.mipmap.icon_first_friend;
                break;
            case "玩套纸杯的游戏":
                src = R.mipmap.icon_cover_dixie_cup;
                break;
            case "玩迷宫寻宝游戏":
                src = R.mipmap.icon_maze_treasure;
                break;
            case "玩挠痒痒游戏":
                src = R.mipmap.icon_scratch_itch;
                break;
            case "玩呼啦圈游戏":
                src = R.mipmap.icon_hula_hoop;
                break;
            case "认识颜色":
                src = R.mipmap.icon_know_color;
                break;
            case "第一次学会走路":
                src = R.mipmap.icon_walk;
                break;
            case "在纸上画画":
                src = R.mipmap.icon_draw_paper;
                break;
            case "一起读绘本":
                src = R.mipmap.icon_reading_book;
                break;
            case "玩水果拼图":
                src = R.mipmap.icon_play_puzzle;
                break;
            case "制作手工挂饰":
                src = R.mipmap.icon_handword_drop;
                break;
            case "一起做泡泡水":
                src = R.mipmap.icon_hubble_water;
                break;
            case "参观一次科技馆":
                src = R.mipmap.icon_visit_science;
                break;
            case "认识几何图形":
                src = R.mipmap.icon_geometry;
                break;
            case "尝试一次剪纸":
                src = R.mipmap.icon_paper_cut;
                break;
            case "制作一次贺卡":
                src = R.mipmap.icon_greeting_card;
                break;
            case "玩不倒翁游戏":
                src = R.mipmap.icon_tumbler_game;
                break;
            case "学会漱口":
                src = R.mipmap.icon_gragle;
                break;
            case "一起吹气球":
                src = R.mipmap.icon_baloon;
                break;
            case "制作植物标本":
                src = R.mipmap.icon_plant;
                break;
            case "观察小蚂蚁":
                src = R.mipmap.icon_observe_ant;
                break;
            case "小汽车排队游戏":
                src = R.mipmap.icon_car_game;
                break;
            case "尝试摄影":
                src = R.mipmap.icon_camera;
                break;
            case "扮演小动物":
                src = R.mipmap.icon_small_animal;
                break;
            case "尝试一次架子鼓":
                src = R.mipmap.icon_drum;
                break;
            case "一起上钢琴课":
                src = R.mipmap.icon_piano;
                break;
            case "旧货市场淘宝":
                src = R.mipmap.icon_taobao;
                break;
            case "学会三轮自行车":
                src = R.mipmap.icon_bike;
                break;
            case "去郊区摘草莓":
                src = R.mipmap.icon_strawberries;
                break;
            case "完成一副大拼图":
                src = R.mipmap.icon_puzzle;
                break;
            case "画一幅水彩画":
                src = R.mipmap.icon_water_paint;
                break;
            case "一起玩翻绳游戏":
                src = R.mipmap.icon_rope;
                break;
            case "养一只小猫咪":
                src = R.mipmap.icon_cat;
                break;
            case "喂一次鸽子":
                src = R.mipmap.icon_pigeon;
                break;
            case "一起做蛋糕":
                src = R.mipmap.icon_bake_cake;
                break;
            case "学会游泳":
                src = R.mipmap.icon_swimming;
                break;
            case "装饰圣诞树":
                src = R.mipmap.icon_christmas_tree;
                break;
            case "参观画展":
                src = R.mipmap.icon_exhibition;
                break;
            case "去图书馆看书":
                src = R.mipmap.icon_library;
                break;
            case "坐摩天轮":
                src = R.mipmap.icon_ferris_wheel;
                break;
            case "去迪士尼乐园":
                src = R.mipmap.icon_disney;
                break;
            case "看一次音乐剧":
                src = R.mipmap.icon_musical;
                break;
            case "一起去公园野餐":
                src = R.mipmap.icon_picnic;
                break;
            case "放一次烟花":
                src = R.mipmap.icon_firework;
                break;
            case "游乐园坐过山车":
                src = R.mipmap.icon_roll_coaster;
                break;
            case "一起放风筝":
                src = R.mipmap.icon_kite;
                break;
            case "一起玩乐高玩具":
                src = R.mipmap.icon_toy;
                break;
            case "陪孩子去划船":
                src = R.mipmap.icon_boating;
                break;
            case "去海边玩沙子":
                src = R.mipmap.icon_sand_beach;
                break;
            case "去博物馆看展览":
                src = R.mipmap.icon_museum;
                break;
            case "一起去动物园":
                src = R.mipmap.icon_animal;
                break;
            case "去海洋馆":
                src = R.mipmap.icon_aquarium;
                break;
            case "一起去植物园":
                src = R.mipmap.icon_three_plant;
                break;
        }
        return src;
    }


    /**
     * Bound by ButterKnife to seven views. Every branch first calls cancelCardDetele. The
     * tv_home_remake, tv_album_memory and background cl_home_fragment branches do nothing more;
     * the others go on only when that call returns false.
     */
    @OnClick({R.id.cl_into_pro, R.id.ll_home_title, R.id.tv_home_remake, R.id.tv_album_memory, R.id.iv_change_list, R.id.tv_mu_ban, R.id.cl_home_fragment})
    public void onViewClicked(View view) {


        switch (view.getId()) {

            case R.id.cl_home_fragment:
                cancelCardDetele();
                break;
            case R.id.cl_into_pro:

                if (!cancelCardDetele()) {

                    // Debounce: with currentTime at 10000 ms, a tap at 10600 ms returns early and
                    // leaves currentTime unchanged, while a tap at 11000 ms passes and becomes the
                    // new reference. The three navigation branches share this one timestamp.
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();

                    ((HomeActivity) requireContext()).showProDialog(false);


                }

                break;

            // Opens AmendInfoActivity, guarded by the same one-second check on the shared
            // timestamp.
            case R.id.ll_home_title:
                if (!cancelCardDetele()) {

                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();

                    startActivity(new Intent(requireContext(), AmendInfoActivity.class));
                }
                break;
            case R.id.tv_home_remake:
                cancelCardDetele();

                break;
            // The list toggle has no time guard. It flips which RecyclerView is visible, swaps the
            // icon, and stores the choice under "horizontal" so that finishCreateView restores it
            // the next time the view is created.
            case R.id.iv_change_list:
                if (!cancelCardDetele()) {

                    if (rc_card_list.getVisibility() == View.VISIBLE) {

                        rc_card_list.setVisibility(View.GONE);
                        rc_vertical_list.setVisibility(View.VISIBLE);
                        iv_change_list.setImageResource(R.mipmap.icon_change_horizontal);
                        PreferenceUtil.put("horizontal", true);
                    } else {

                        rc_card_list.setVisibility(View.VISIBLE);
                        rc_vertical_list.setVisibility(View.GONE);
                        iv_change_list.setImageResource(R.mipmap.icon_change_list);
                        PreferenceUtil.put("horizontal", false);
                    }
                }

                break;
            // Opens AddTemplateActivity, again only outside delete mode and past the one-second
            // guard.
            case R.id.tv_mu_ban:
                if (!cancelCardDetele()) {

                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }

                    currentTime = System.currentTimeMillis();

                    startActivity(new Intent(requireContext(), AddTemplateActivity.class));
                }

                break;
            // Last case in the switch, so no break is needed; it only leaves delete mode.
            case R.id.tv_album_memory:
                cancelCardDetele();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Queries the table on every resume, so the add hint reflects cards added or deleted while
        // the fragment was away.
        if (LitePal.findAll(CardItem.class).size() == 0) {
            showAddHint();
        } else {
            closeAddHint();
        }

        // Only hides the pro entry; nothing here shows it again if the check later returns false.
        if (CommonUtil.isRealVip()) {
            cl_into_pro.setVisibility(View.INVISIBLE);
        }

        // The default head is recoloured only while it is still visible, that is, before a head
        // image path has been applied. "女" picks the pink image, "男" picks the blue one, and any
        // other value keeps the current image.
        if (iv_home_default_head.getVisibility() == View.VISIBLE) {

            String sex = PreferenceUtil.getString("sex", "");

            if ("女".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none_pinktheme);
            } else if ("男".equals(sex)) {
                iv_home_default_head.setImageResource(R.mipmap.icon_head_none_bluetheme);
            }
        }

        String name = PreferenceUtil.getString("name", "");
        // An empty name leaves whatever text the layout or an earlier resume set.
        if (!"".equals(name)) {
            tv_home_name.setText(name);
        }

        String birth = PreferenceUtil.getString("birth", "");

        // "birth" only decides whether the text is updated; getAge builds the text from the year,
        // month and day preferences.
        if (!"".equals(birth)) tv_home_birth.setText(getAge());

        String headPath = PreferenceUtil.getString("headPath", "");

        // Once a head path is saved, the default head is hidden and the image is loaded through
        // Glide with GlideRoundTransform and the argument 16. Nothing in this class makes the
        // default head visible again.
        if (!"".equals(headPath)) {

            iv_home_default_head.setVisibility(View.GONE);
            rl_home_head.setVisibility(View.VISIBLE);

            Glide.with(requireActivity()).load(headPath).transform(new GlideRoundTransform(requireActivity(), 16)).into(iv_home_head);

        }

    }

    /**
     * Picks the header background from "theme": "red" gives pink, "blue" gives blue, and any other
     * non-empty value gives yellow. An empty theme leaves the background unchanged.
     */
    public void updateUi() {

        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {

                csl_home_top.setBackgroundResource(R.drawable.bg_title_pink_bg);
            } else if (theme.equals("blue")) {
                csl_home_top.setBackgroundResource(R.drawable.bg_title_blue_bg);

            } else {
                csl_home_top.setBackgroundResource(R.drawable.bg_title_yellow_bg);
            }
        }

    }


    /**
     * Refreshes both adapters, since both show the same list; notifyDataSetChanged below does
     * exactly the same.
     */
    public void updateCard() {

        mCardAdapter.notifyDataSetChanged();
        mCardAdapterVertical.notifyDataSetChanged();

    }

    public void notifyDataSetChanged() {
        mCardAdapter.notifyDataSetChanged();
        mCardAdapterVertical.notifyDataSetChanged();
    }

    /**
     * Builds the age label from the stored year, month and day and today's date. It returns "暂未填写"
     * when no year is stored, "大于100周岁" beyond 100 years, "未满一月" under one month, and otherwise a
     * year part followed by a month part. The day is used only in the under-one-month test.
     */
    public String getAge() {

        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);

        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DATE);


        // months and paddedMonths are indexed by a month difference of 0 to 11, and index 0 is
        // empty, so a whole number of years shows only the year part. paddedMonths follows a
        // non-empty year text and months follows an empty one. years is indexed by full years from
        // 0 to 100, and index 0 is empty too.
        final String[] months = new String[]{"", "一个月", "二个月", "三个月", "四个月", "五个月", "六个月", "七个月", "八个月", "九个月", "十月", "十一月"};
        final String[] years = new String[]{"", "一周岁", "二周岁", "三周岁", "四周岁", "五周岁", "六周岁", "七周岁", "八周岁", "九周岁", "十周岁", "十一周岁", "十二周岁", "十三周岁", "十四周岁", "十五周岁", "十六周岁", "十七周岁", "十八周岁", "十九周岁", "二十周岁", "二十一周岁", "二十二周岁", "二十三周岁", "二十四周岁", "二十五周岁", "二十六周岁", "二十七周岁", "二十八周岁", "二十九周岁", "三十周岁", "三十一周岁", "三十二周岁", "三十三周岁", "三十四周岁", "三十五周岁", "三十六周岁", "三十七周岁", "三十八周岁", "三十九周岁", "四十周岁", "四十一周岁", "四十二周岁", "四十三周岁", "四十四周岁", "四十五周岁", "四十六周岁", "四十七周岁", "四十八周岁", "四十九周岁", "五十周岁", "五十一周岁", "五十二周岁", "五十三周岁", "五十四周岁", "五十五周岁", "五十六周岁", "五十七周岁", "五十八周岁", "五十九周岁", "六十周岁", "六十一周岁", "六十二周岁", "六十三周岁", "六十四周岁", "六十五周岁", "六十六周岁", "六十七周岁", "六十八周岁", "六十九周岁", "七十周岁", "七十一周岁", "七十二周岁", "七十三周岁", "七十四周岁", "七十五周岁", "七十六周岁", "七十七周岁", "七十八周岁", "七十九周岁", "八十周岁", "八十一周岁", "八十二周岁", "八十三周岁", "八十四周岁", "八十五周岁", "八十六周岁", "八十七周岁", "八十八周岁", "八十九周岁", "九十周岁", "九十一周岁", "九十二周岁", "九十三周岁", "九十四周岁", "九十五周岁", "九十六周岁", "九十七周岁", "九十八周岁", "九十九周岁", "一百周岁"};
        final String[] paddedMonths = new String[]{"", "零一月", "零二月", "零三月", "零四月", "零五月", "零六月", "零七月", "零八月", "零九月", "十月", "十一月"};

        // A year of 0 is the preference default, meaning no birth date has been stored.
        if (year == 0) {
            return "暂未填写";
        }

        int yearCount = currentYear - year;

        // Keeps yearCount within the years array, whose last index is 100.
        if (yearCount > 100) {
            return "大于100周岁";
        }

        // Under one month: the same calendar month of the same year, or the following month
        // (December to January included) before the birth day has come round.
        if ((year == currentYear && (month == currentMonth || (currentMonth - month == 1 && currentDay < day)))
                || (currentYear - year == 1 && month == 12 && currentMonth == 1 && currentDay < day)) {
            return "未满一月";
        }

        // The birthday month has been reached this year. For a birth date of 2019-03 and a current
        // date of 2021-05, yearCount is 2 and the result is years[2] + paddedMonths[2]. For
        // 2021-02-10 and 2021-05-20, years[0] is empty, so the result is months[3] alone.
        if (currentMonth >= month) {

            if (!years[yearCount].equals("")) {
                return years[yearCount] + paddedMonths[currentMonth - month];
            } else {
                return years[yearCount] + months[currentMonth - month];
            }

        }

        // The birthday month has not come yet, so one year is borrowed. Example: born 2019-10 and
        // now 2021-03 gives years[1] + paddedMonths[5]; under one year only the month text is
        // shown.
        return years[currentYear - 1 - year] + (currentYear - 1 == year ? months : paddedMonths)[currentMonth + 12 - month];

    }

    /**
     * Seeds the default cards for a band and saves each one to the database: 11 cards for bands 0
     * to 2, 16 for band 3 and 27 for band 4, while any other value adds nothing. Every card gets a
     * card type from 0 to 3, a title, its matching icon and the fixed time string "123456789".
     */
    public void initCard(int type) {

        switch (type) {
            case 0:


                // The if-chain tests indices out of order, but each index from 0 to 10 reaches
                // exactly one arm, and the else arm takes index 0. Saving in index order sets the
                // database order that finishCreateView later reverses.
                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("主动抓握床铃");
                        cardItem.setSrc(R.mipmap.icon_bed_bell);
                    } else if (i == 7) {
                        cardItem.setType(2);
                        cardItem.setTitle("长一颗小牙齿");
                        cardItem.setSrc(R.mipmap.icon_first_tooth);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("第一次学会翻身");
                        cardItem.setSrc(R.mipmap.icon_tuen_over);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起玩毯子秋千");
                        cardItem.setSrc(R.mipmap.icon_paly_swing);
                    } else if (i == 10) {
                        cardItem.setType(0);
                        cardItem.setTitle("学会腹爬");
                        cardItem.setSrc(R.mipmap.icon_first_climb);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("见到陌生人");
                        cardItem.setSrc(R.mipmap.icon_look_stranger);
                    } else if (i == 4) {
                        cardItem.setType(1);
                        cardItem.setTitle("唱歌给宝宝听");
                        cardItem.setSrc(R.mipmap.icon_sing_song);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("看鲜艳的物品");
                        cardItem.setSrc(R.mipmap.icon_look_bright);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("听不同的音节");
                        cardItem.setSrc(R.mipmap.icon_listen);
                    } else if (i == 1) {
                        cardItem.setType(0);
                        cardItem.setTitle("宝宝照镜子");
                        cardItem.setSrc(R.mipmap.icon_look_mirror);
                    } else {
                        cardItem.setType(3);
                        cardItem.setTitle("做被动操");
                        cardItem.setSrc(R.mipmap.icon_do_gymnastics);
                    }
                    cardItem.setTime("123456789");
                    // Appended to cardItems and saved at once. finishCreateView then replaces
                    // cardItems with a fresh read, so the saved rows are what the lists show.
                    cardItems.add(cardItem);
                    cardItem.save();
                }

                break;
            case 1:

                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 4) {
                        cardItem.setType(3);
                        cardItem.setTitle("认识黑白卡片");
                        cardItem.setSrc(R.mipmap.icon_know_card);
                    } else if (i == 5) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩躲猫猫");
                        cardItem.setSrc(R.mipmap.icon_play_peekaboo);
                    } else if (i == 6) {
                        cardItem.setType(3);
                        cardItem.setTitle("追视小游戏");
                        cardItem.setSrc(R.mipmap.icon_hide_game);
                    } else if (i == 7) {
                        cardItem.setType(3);
                        cardItem.setTitle("玩举高高");
                        cardItem.setSrc(R.mipmap.icon_play_lift);
                    } else if (i == 8) {
                        cardItem.setType(1);
                        cardItem.setTitle("第一次学会扶站");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("墙面寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_wall_treasure);
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("去超市购物");
                        cardItem.setSrc(R.mipmap.icon_go_shopping);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("堆积木游戏");
                        cardItem.setSrc(R.mipmap.icon_build_block);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("练习扔的动作");
                        cardItem.setSrc(R.mipmap.icon_first_support_walk);
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩拍手游戏");
                        cardItem.setSrc(R.mipmap.icon_play_clap);
                    } else {
                        cardItem.setType(0);
                        cardItem.setTitle("趴着玩玩具");
                        cardItem.setSrc(R.mipmap.icon_lie_play);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }

                break;
            case 2:

                for (int i = 0; i < 11; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 2) {
                        cardItem.setType(1);
                        cardItem.setTitle("在纸上画画");
                        cardItem.setSrc(R.mipmap.icon_draw_paper);
                    } else if (i == 3) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩挖掘机玩具");
                        cardItem.setSrc(R.mipmap.icon_grab_game);
                    } else if (i == 4) {
                        cardItem.setType(3);
                        cardItem.setTitle("第一个好朋友");
                        cardItem.setSrc(R.mipmap.icon_first_friend);
                    } else if (i == 5) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩套纸杯的游戏");
                        cardItem.setSrc(R.mipmap.icon_cover_dixie_cup);
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("玩迷宫寻宝游戏");
                        cardItem.setSrc(R.mipmap.icon_maze_treasure);
                    } else if (i == 7) {
                        cardItem.setType(1);
                        cardItem.setTitle("玩挠痒痒游戏");
                        cardItem.setSrc(R.mipmap.icon_scratch_itch);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("玩呼啦圈游戏");
                        cardItem.setSrc(R.mipmap.icon_hula_hoop);
                    } else if (i == 9) {
                        cardItem.setType(0);
                        cardItem.setTitle("认识颜色");
                        cardItem.setSrc(R.mipmap.icon_know_color);
                    } else if (i == 10) {
                        cardItem.setType(2);
                        cardItem.setTitle("第一次学会走路");
                        cardItem.setSrc(R.mipmap.icon_walk);
                    } else if (i == 1) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起读绘本");
                        cardItem.setSrc(R.mipmap.icon_reading_book);
                    } else {
                        cardItem.setType(2);
                        cardItem.setTitle("玩水果拼图");
                        cardItem.setSrc(R.mipmap.icon_play_puzzle);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }

                break;
            case 3:

                // Band 3 has 16 cards, and here the else arm takes the last index, 15.
                for (int i = 0; i < 16; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("制作手工挂饰");
                        cardItem.setSrc(R.mipmap.icon_handword_drop);
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起做泡泡水");
                        cardItem.setSrc(R.mipmap.icon_hubble_water);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("参观一次科技馆");
                        cardItem.setSrc(R.mipmap.icon_visit_science);
                    } else if (i == 3) {
                        cardItem.setType(1);
                        cardItem.setTitle("认识几何图形");
                        cardItem.setSrc(R.mipmap.icon_geometry);
                    } else if (i == 4) {
                        cardItem.setType(0);
                        cardItem.setTitle("尝试一次剪纸");
                        cardItem.setSrc(R.mipmap.icon_paper_cut);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("制作一次贺卡");
                        cardItem.setSrc(R.mipmap.icon_greeting_card);
                    } else if (i == 6) {
                        cardItem.setType(2);
                        cardItem.setTitle("玩不倒翁游戏");
                        cardItem.setSrc(R.mipmap.icon_tumbler_game);
                    } else if (i == 7) {
                        cardItem.setType(3);
                        cardItem.setTitle("学会漱口");
                        cardItem.setSrc(R.mipmap.icon_gragle);
                    } else if (i == 8) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起吹气球");
                        cardItem.setSrc(R.mipmap.icon_baloon);
                    } else if (i == 9) {
                        cardItem.setType(2);
                        cardItem.setTitle("制作植物标本");
                        cardItem.setSrc(R.mipmap.icon_plant);
                    } else if (i == 10) {
                        cardItem.setType(3);
                        cardItem.setTitle("观察小蚂蚁");
                        cardItem.setSrc(R.mipmap.icon_observe_ant);
                    } else if (i == 11) {
                        cardItem.setType(0);
                        cardItem.setTitle("小汽车排队游戏");
                        cardItem.setSrc(R.mipmap.icon_car_game);
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("尝试摄影");
                        cardItem.setSrc(R.mipmap.icon_camera);
                    } else if (i == 13) {
                        cardItem.setType(0);
                        cardItem.setTitle("扮演小动物");
                        cardItem.setSrc(R.mipmap.icon_small_animal);
                    } else if (i == 14) {
                        cardItem.setType(3);
                        cardItem.setTitle("尝试一次架子鼓");
                        cardItem.setSrc(R.mipmap.icon_drum);
                    } else {
                        cardItem.setType(1);
                        cardItem.setTitle("一起上钢琴课");
                        cardItem.setSrc(R.mipmap.icon_piano);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }

                break;
            case 4:


                // Band 4 has 27 cards; indices 0 to 25 are matched explicitly and index 26 falls
                // to the else arm.
                for (int i = 0; i < 27; i++) {
                    CardItem cardItem = new CardItem();
                    if (i == 0) {
                        cardItem.setType(0);
                        cardItem.setTitle("旧货市场淘宝");
                        cardItem.setSrc(R.mipmap.icon_taobao);
                    } else if (i == 1) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会三轮自行车");
                        cardItem.setSrc(R.mipmap.icon_bike);
                    } else if (i == 2) {
                        cardItem.setType(3);
                        cardItem.setTitle("去郊区摘草莓");
                        cardItem.setSrc(R.mipmap.icon_strawberries);
                    } else if (i == 3) {
                        cardItem.setType(0);
                        cardItem.setTitle("完成一副大拼图");
                        cardItem.setSrc(R.mipmap.icon_puzzle);
                    } else if (i == 4) {
                        cardItem.setType(2);
                        cardItem.setTitle("画一幅水彩画");
                        cardItem.setSrc(R.mipmap.icon_water_paint);
                    } else if (i == 5) {
                        cardItem.setType(3);
                        cardItem.setTitle("一起玩翻绳游戏");
                        cardItem.setSrc(R.mipmap.icon_rope);
                    } else if (i == 6) {
                        cardItem.setType(0);
                        cardItem.setTitle("养一只小猫咪");
                        cardItem.setSrc(R.mipmap.icon_cat);
                    } else if (i == 7) {
                        cardItem.setType(2);
                        cardItem.setTitle("喂一次鸽子");
                        cardItem.setSrc(R.mipmap.icon_pigeon);
                    } else if (i == 8) {
                        cardItem.setType(3);
                        cardItem.setTitle("一起做蛋糕");
                        cardItem.setSrc(R.mipmap.icon_bake_cake);
                    } else if (i == 9) {
                        cardItem.setType(1);
                        cardItem.setTitle("学会游泳");
                        cardItem.setSrc(R.mipmap.icon_swimming);
                    } else if (i == 10) {
                        cardItem.setType(3);
                        cardItem.setTitle("装饰圣诞树");
                        cardItem.setSrc(R.mipmap.icon_christmas_tree);
                    } else if (i == 11) {
                        cardItem.setType(2);
                        cardItem.setTitle("参观画展");
                        cardItem.setSrc(R.mipmap.icon_exhibition);
                    } else if (i == 12) {
                        cardItem.setType(1);
                        cardItem.setTitle("去图书馆看书");
                        cardItem.setSrc(R.mipmap.icon_library);
                    } else if (i == 13) {
                        cardItem.setType(3);
                        cardItem.setTitle("坐摩天轮");
                        cardItem.setSrc(R.mipmap.icon_ferris_wheel);
                    } else if (i == 14) {
                        cardItem.setType(1);
                        cardItem.setTitle("去迪士尼乐园");
                        cardItem.setSrc(R.mipmap.icon_disney);
                    } else if (i == 15) {
                        cardItem.setType(0);
                        cardItem.setTitle("看一次音乐剧");
                        cardItem.setSrc(R.mipmap.icon_musical);
                    } else if (i == 16) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起去公园野餐");
                        cardItem.setSrc(R.mipmap.icon_picnic);
                    } else if (i == 17) {
                        cardItem.setType(0);
                        cardItem.setTitle("放一次烟花");
                        cardItem.setSrc(R.mipmap.icon_firework);
                    } else if (i == 18) {
                        cardItem.setType(3);
                        cardItem.setTitle("游乐园坐过山车");
                        cardItem.setSrc(R.mipmap.icon_roll_coaster);
                    } else if (i == 19) {
                        cardItem.setType(1);
                        cardItem.setTitle("一起放风筝");
                        cardItem.setSrc(R.mipmap.icon_kite);
                    } else if (i == 20) {
                        cardItem.setType(2);
                        cardItem.setTitle("一起玩乐高玩具");
                        cardItem.setSrc(R.mipmap.icon_toy);
                    } else if (i == 21) {
                        cardItem.setType(0);
                        cardItem.setTitle("陪孩子去划船");
                        cardItem.setSrc(R.mipmap.icon_boating);
                    } else if (i == 22) {
                        cardItem.setType(3);
                        cardItem.setTitle("去海边玩沙子");
                        cardItem.setSrc(R.mipmap.icon_sand_beach);
                    } else if (i == 23) {
                        cardItem.setType(2);
                        cardItem.setTitle("去博物馆看展览");
                        cardItem.setSrc(R.mipmap.icon_museum);
                    } else if (i == 24) {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去动物园");
                        cardItem.setSrc(R.mipmap.icon_animal);
                    } else if (i == 25) {
                        cardItem.setType(1);
                        cardItem.setTitle("去海洋馆");
                        cardItem.setSrc(R.mipmap.icon_aquarium);
                    } else {
                        cardItem.setType(0);
                        cardItem.setTitle("一起去植物园");
                        cardItem.setSrc(R.mipmap.icon_three_plant);
                    }
                    cardItem.setTime("123456789");
                    cardItems.add(cardItem);
                    cardItem.save();
                }

                break;
        }


    }

    /**
     * Rewrites the icon of every stored card from its title through getSrc. Rows that share a
     * title get the same icon, and the update repeats once for each duplicate. Titles that getSrc
     * does not know get icon_bed_bell.
     */
    public void updateInitCard() {

        List<CardItem> storedCards = LitePal.findAll(CardItem.class);

        for (int i = 0; i < storedCards.size(); i++) {
            // A fresh object carrying only the new src is used for the update, instead of the
            // stored row itself.
            CardItem cardItem = new CardItem();

            cardItem.setSrc(getSrc(storedCards.get(i).getTitle()));
            // The title is bound to the "?" placeholder, so every row with that exact title is
            // updated and quotes in a title need no escaping.
            cardItem.updateAll("title = ?", storedCards.get(i).getTitle());
        }
    }

    /**
     * Tells both adapters to leave delete mode, the horizontal one first. Only the vertical
     * adapter's result is returned, and the click handlers go on with their own action only when
     * it is false.
     */
    public boolean cancelCardDetele() {

        mCardAdapter.cancelCardDelete();

        return mCardAdapterVertical.cancelCardDelete();
    }


    public void showAddHint() {
        iv_home_show_add.setVisibility(View.VISIBLE);
    }

    public void closeAddHint() {
        iv_home_show_add.setVisibility(View.GONE);
    }

    /**
     * Same VIP check as in onResume, so the pro entry can be hidden without waiting for a resume.
     */
    public void hidePro() {
        if (CommonUtil.isRealVip()) cl_into_pro.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 combined with result code 3 leaves delete mode; any other result is
        // ignored here.
        if (requestCode == 1 && resultCode == 3) {
            cancelCardDetele();
        }

    }
}
