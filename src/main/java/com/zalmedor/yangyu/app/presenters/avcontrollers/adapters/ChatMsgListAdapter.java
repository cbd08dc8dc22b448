/*
 * Shows chat messages in a ListView and carries the machinery to fade rows out over 8 seconds.
 * getView renders a sent message as a coloured "name: text" line and any other type with a
 * bold-italic name. Fades are alpha animations from a start alpha down to 0. Each started
 * AnimatorSet is kept in a list and on its row's tag, and each message's fade start time is kept
 * in an AnimatorInfo indexed by list position. The message list is the caller's own object.
 * notifyDataSetChanged trims it to the newest 50 entries and scrolls to the end, unless a touch
 * scroll is under way.
 */
package com.zalmedor.yangyu.app.presenters.avcontrollers.adapters;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmedor.yangyu.app.R;
import com.zalmedor.yangyu.app.presenters.model.ChatEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

// todo the code need to be refine
public class ChatMsgListAdapter extends BaseAdapter implements ListView.OnScrollListener {
    // 动画存活时间
    private final static int ANIMATORDURING = 8000;
    // 显示的最大条目数
    private final static int ITEMCOUNT = 7;
    /**
     * clearFinishItem trims the message list to this many, oldest first, and keeps
     * mAnimatedEntities to twice this.
     */
    private final static int MAXITEMCOUNT = 50;
    // 并发动画最大数目
    private final static int MAXANIMATORCOUNT = 8;
    private static String TAG = ChatMsgListAdapter.class.getSimpleName();
    /**
     * getView compares a message type only with TYPE_TEXT_SEND; any other value, not just
     * TYPE_TEXT_RECV, gets the bold-name style.
     */
    public static final int TYPE_TEXT_SEND = 0;
    public static final int TYPE_TEXT_RECV = 1;
    /**
     * The caller's list itself: clearFinishItem removes its oldest entries, so the caller sees the
     * trimming.
     */
    private List<ChatEntity> listMessage = null;
    private LinearLayout layout;
    private LayoutInflater inflater;
    private Context context;
    private ListView mListView;
    /**
     * Every AnimatorSet started by playViewAnimator is added here, so stopAnimator can cancel them
     * all at once.
     */
    private LinkedList<AnimatorSet> mAnimatorSetList;
    /**
     * Fade start times, read by list position in continueAnimator, so the head is removed together
     * with the head of listMessage.
     */
    private LinkedList<AnimatorInfo> mAnimatorInfoList;
    /**
     * Entities that already have an AnimatorInfo, so a row bound again does not add a second one;
     * contains compares with equals.
     */
    private ArrayList<ChatEntity> mAnimatedEntities = new ArrayList<>();
    // 是否正在拖动
    private boolean mScrolling = false;
    // 是否创建动画
    private boolean mCreateAnimator = false;

    /**
     * 构造函数
     *
     * @param context     上下文
     * @param listMessage 列表信息
     */
    public ChatMsgListAdapter(Context context, ListView listView, List<ChatEntity> listMessage) {
        // Registering here replaces any scroll listener the ListView had before, since a ListView
        // holds only one.
        this.context = context;
        mListView = listView;
        this.inflater = LayoutInflater.from(context);
        this.listMessage = listMessage;
        mAnimatorSetList = new LinkedList<>();
        mAnimatorInfoList = new LinkedList<>();
        // 设置监听事件
        mListView.setOnScrollListener(this);
    }

    @Override
    public int getCount() {
        return listMessage.size();
    }

    @Override
    public Object getItem(int position) {
        return listMessage.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The name argument is not used: every sender gets the same colour resource.
     */
    private int calcNameColor(String userName) {
        return context.getResources().getColor(R.color.colorSendName8);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup par) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(
                    context).inflate(
                    R.layout.item_chatmsg, null);
            viewHolder.textItem = (LinearLayout) convertView.findViewById(R.id.text_item);
            viewHolder.sendContext = (TextView) convertView.findViewById(R.id.sendcontext);
            convertView.setTag(R.id.tag_first, viewHolder);

        } else {
            // A recycled row carries its ViewHolder under tag_first, which leaves tag_second free
            // for the row's running animation.
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);
        }
        final ChatEntity entity = listMessage.get(position);
        final int kind = entity.getType();
        SpannableString str;


        // With sender "abc" and text "hi" the line is "abc: hi", and the colour span covers
        // characters 0 to 5, the name plus ": ".
        if (kind == TYPE_TEXT_SEND) {
            StringBuffer name = new StringBuffer(entity.getSenderName()).append(": ");
            str = new SpannableString(name.toString() + entity.getContext());
            str.setSpan(new ForegroundColorSpan(calcNameColor(name.toString())),//内容着色
                    0,
                    name.toString().length(),
                    SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.sendContext
                    .setTextColor(context.getResources().getColor(R.color.white));//消息正常字体颜色
        } else {
            //系统消息
            str = new SpannableString(entity.getSenderName() + "  " + entity.getContext());
            // For sender "abc" and text "hi" the line is "abc  hi", and only characters 0 to 3,
            // the name, are bold-italic.
            str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),//内容加粗
                    0,
                    entity.getSenderName().length(),//名字进行加粗
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.sendContext.
                    setTextColor(context.getResources().getColor(R.color.white));//接受信息的字体颜色
        }
        viewHolder.sendContext.setText(str);
        return convertView;
    }

    // 停止指定的view的动画
    private void stopViewAnimator(View view) {
        // Finds the animation that playViewAnimator stored on this view, cancels it and stops
        // tracking it.
        AnimatorSet anim = (AnimatorSet) view.getTag(R.id.tag_second);
        if (null != anim) {
            anim.cancel();
            mAnimatorSetList.remove(anim);
        }
    }

    // 继续执行view的动画
    private void playViewAnimator(View view, float alphaStart, long duration) {
        // 添加渐变动画
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaStart, 0.0f);

        // 执行动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade runs from alphaStart down to 0 over the given duration, so a row can resume a
        // partly finished fade.
        animatorSet.setDuration(duration);
        animatorSet.play(alphaAnimator);
        animatorSet.start();
        mAnimatorSetList.add(animatorSet);
        // 保存动画
        view.setTag(R.id.tag_second, animatorSet);
    }


    public void playDisappearAnimator(int position, View view) {
        // Fades only rows at or below the first visible position.
        if (mListView.getFirstVisiblePosition() <= position) {
            this.playViewAnimator(view, 1.0f, ANIMATORDURING);
        }
    }

    /**
     * Resumes a row's fade only for the newest 8 messages. With 20 messages, position 15 gives
     * 20-1-15 = 4 and fades, while position 10 gives 9 and is skipped. Created 3000 ms ago, the
     * row has 8000-3000 = 5000 ms left and starts at alpha 5000/8000 = 0.625. Past 8000 ms it is
     * made fully transparent at once. Without an AnimatorInfo it gets a full 8-second fade from
     * alpha 1.
     */
    private void continueAnimator(View view, int position, ChatEntity entity) {
        // 只有剩下的item小于8才执行继续动画
        if (listMessage.size() - 1 - position < MAXANIMATORCOUNT) {
            stopViewAnimator(view);
            long leftAlphaDuring = ANIMATORDURING;
            float alphaStart = 1.0f;
            if (position < mAnimatorInfoList.size()) {
                long inflateTime = mAnimatorInfoList.get(position).getCreateTime();
                long currentTime = System.currentTimeMillis();
                long leftAlphaLength = currentTime - inflateTime;
                leftAlphaDuring -= leftAlphaLength;
                alphaStart = leftAlphaDuring * 1.0f / ANIMATORDURING;
                if (leftAlphaDuring < 0) {
                    view.setAlpha(0.0f);
                    return;
                }
            }
            playViewAnimator(view, alphaStart, leftAlphaDuring);
        }
    }

    // 继续执行动画，为界面可见的item添加动画
    private void playDisappearAnimator() {
        // Restarts a full 8-second fade on every visible row and resets its start time to now, so
        // later resumes measure from this restart. The loop stops at the first missing child.
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View view = mListView.getChildAt(i);
            if (null == view) {
                break;
            }
            int position = firstVisiblePosition + i;
            if (position < mAnimatorInfoList.size()) {
                AnimatorInfo info = mAnimatorInfoList.get(position);
                info.setCreateTime(System.currentTimeMillis());
            }
            this.playViewAnimator(view, 1.0f, ANIMATORDURING);
        }
    }

    private void playViewAnimator(View view, int position, ChatEntity entity) {
        // The first time an entity is bound, its fade start time is appended. The index of that
        // entry matches the message position only when entities are first bound in list order.
        if (!mAnimatedEntities.contains(entity)) {
            mAnimatedEntities.add(entity);
            // 初始化动画信息
            long currentTime = System.currentTimeMillis();
            AnimatorInfo animatorInfo = new AnimatorInfo(currentTime);
            mAnimatorInfoList.add(animatorInfo);
        }
        // While the user drags, the row is shown fully opaque and no fade is started.
        if (mScrolling) {
            // 重置item透明度
            view.setAlpha(1.0f);
            return;
        }
        // 显示item的时间创建时，开始对应的动画
        continueAnimator(view, position, entity);
    }

    private void clearFinishItem() {
        // Drops the oldest messages until 50 remain, together with their start times; 53 messages
        // and 53 times both end at 50.
        while (listMessage.size() > MAXITEMCOUNT) {
            listMessage.remove(0);
            if (mAnimatorInfoList.size() > 0) {
                mAnimatorInfoList.remove(0);
            }
        }
        // The set of entities that already have a start time is kept to at most 100, dropping the
        // oldest first.
        while (mAnimatedEntities.size() > MAXITEMCOUNT * 2) {
            mAnimatedEntities.remove(0);
        }
        // Start times are kept strictly fewer than messages: with 50 of each, one is removed to
        // leave 49, and an empty message list leaves none.
        while (mAnimatorInfoList.size() >= listMessage.size()
                && mAnimatorInfoList.size() > 0) {
            mAnimatorInfoList.remove(0);
        }
    }

    // 计算动画中可见的item的总高度，ListVIew在显示动画时实际是瘦高的条目
    private void redrawListViewHeight() {
        // With no messages, nothing is measured, and (0-1) dividers would give a negative height.
        if (listMessage.size() <= 0) {
            return;
        }
        // mCreateAnimator is false only while these rows are being measured.
        mCreateAnimator = false;
        int index = listMessage.size() - 1;
        int showItemCount = 0;
        int listViewHeight = 0;
        while (index >= 0 && showItemCount < ITEMCOUNT) {
            // Each of the newest 7 rows is inflated fresh with a null convertView and measured
            // unconstrained. Three 40 px rows with a 2 px divider give 120 + 2×2 = 124 px.
            View itemView = this.getView(index, null, mListView);
            itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            listViewHeight += itemView.getMeasuredHeight();
            index--;
            showItemCount++;
        }
        mCreateAnimator = true;
        // 设置ListView尺寸
        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        layoutParams.height = listViewHeight + (showItemCount - 1) * mListView.getDividerHeight();
        mListView.setLayoutParams(layoutParams);
    }

    // 停止所有动画
    private void stopAnimator() {
        // Cancels every tracked fade and forgets them; the views keep whatever alpha they had
        // reached.
        for (AnimatorSet as : mAnimatorSetList) {
            as.cancel();
        }
        mAnimatorSetList.clear();
    }

    // 重置item透明度
    private void resetAlpha() {
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View resetView = mListView.getChildAt(i);
            resetView.setAlpha(1.0f);
        }
    }

    // 继续执行动画
    private void continueAllAnimator() {
        // Child i of the ListView shows list position firstVisiblePosition + i, which is how each
        // visible row finds its message and start time.
        int firstVisiblePosition = mListView.getFirstVisiblePosition();

        for (int i = 0; i < mListView.getChildCount(); i++) {
            View continueView = mListView.getChildAt(i);
            if (null == continueView) {
                continue;
            }
            int position = firstVisiblePosition + i;
            if (position < listMessage.size()) {
                ChatEntity entity = listMessage.get(position);
                continueAnimator(continueView, position, entity);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // During a touch scroll the list is only redrawn: it is neither trimmed nor moved to the
        // last message under the user's finger.
        if (mScrolling) {
            super.notifyDataSetChanged();
            return;
        }
        // 清除控制器中完成动画的item
        this.clearFinishItem();
        // 绘制LisVIew的界面
        super.notifyDataSetChanged();
        // ListView滚动到最后一条信息
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the jump to the last row runs on a later turn of the UI thread, after
                // the data change has been handled.
                mListView.setSelection(mListView.getCount() - 1);
            }
        });
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling is handled by the default case, so mScrolling stays true from the touch that
        // began it until the list is idle.
        switch (scrollState) {
            // 滚动停止，处于静息状态
            case SCROLL_STATE_IDLE:
                mScrolling = false;
                break;
            // 正在滚动,手指触摸状态
            case SCROLL_STATE_TOUCH_SCROLL:
                mScrolling = true;
                break;
            default:
                break;
        }
    }

    // 需要实现动画的view
    static class ViewHolder {
        public LinearLayout textItem;
        public TextView sendContext;
    }

    // Item的动画信息
    class AnimatorInfo {
        // 创建动画时间
        long createTime;

        /**
         * Wall-clock milliseconds from which a row's 8-second fade is measured;
         * playDisappearAnimator() resets it to now.
         */
        public AnimatorInfo(long createTime) {
            this.createTime = createTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
