package com.valmeza.aiyaya.widget.gift;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 自定义动画接口，按照一定格式定义一些属性动画
 */
public interface ICustormAnim {
    /**
     * 显示礼物动画
     *
     * @param viewRoot     礼物父容器，通过parent可以获取动画显示位置
     * @param contentView 需要执行动画的礼物view
     * @return AnimatorSet
     */
    AnimatorSet startAnim(GiftFrameLayout viewRoot, View contentView);

    /**
     * 礼物动画连击效果
     *
     * @param viewRoot     礼物父容器,通过parent可以获取动画显示位置
     * @param contentView 需要执行连击的礼物view
     */
    AnimatorSet comboAnim(GiftFrameLayout viewRoot, View contentView);


    /**
     * 礼物真正被移除时，控件可能会有一个消失的动画效果
     *
     * @param viewRoot     礼物父容器,通过parent可以获取动画显示位置
     * @param contentView 需要执行动画的礼物view
     * @return AnimatorSet
     */
    AnimatorSet endAnim(GiftFrameLayout viewRoot, View contentView);
}
