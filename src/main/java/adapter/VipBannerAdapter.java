/*
 * Binds membership-tier cards for a youth Banner carousel, one VipConfigBean per page, by
 * comparing each card's type with the signed-in user's level from UserSession. onCreateHolder
 * inflates item_vip_update into a VipViewHolder that looks up its seven child views once.
 * onBindView works in two stages. The first sets texts and visibility by membership state:
 * non-member, or member below, at or above the card's tier. The second picks background, images
 * and tip colour by card type 1, 2 or 3. formatYearAmount restyles the price text after the first
 * stage has written it.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.UserSession;

import com.belriza.intl.R;
import com.belriza.intl.model.bean.UserBean;
import com.belriza.intl.model.bean.VipConfigBean;
import com.youth.banner.adapter.BannerAdapter;

import app.media.PhoneDialer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

import kotlin.jvm.internal.Intrinsics;

public final class VipBannerAdapter extends BannerAdapter<VipConfigBean, VipBannerAdapter.VipViewHolder> {
    /**
     * Read only in onCreateHolder, to get a LayoutInflater for each card.
     */
    @NotNull
    private Context context;

    public VipBannerAdapter(@NotNull Context contxt) {
        super(null);
        Intrinsics.checkNotNullParameter(contxt, "contxt");
        this.context = contxt;
    }

    // Shrinks the first character and the two-character suffix, enlarges the amount in between
    private final void formatYearAmount(TextView textView) {
        // A null view or null text leaves everything unchanged. The text needs at least three
        // characters, because with two the middle span would end before it starts and setSpan
        // would throw IndexOutOfBoundsException.
        CharSequence charSequence = textView == null?null:textView.getText();
        if(charSequence != null) {
            SpannableString ss = new SpannableString(charSequence);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so each size span does not grow over
            // text inserted at its edges.
            ss.setSpan(new AbsoluteSizeSpan(PhoneDialer.INSTANCE.spToPx(12.0F)), 0, 1, 33);
            // Example: "￥199.0" plus the two-character suffix is 8 characters long. Index 0 gets
            // 12 sp, indices 1 to 5 (the number) get 38 sp, and indices 6 and 7 get 12 sp.
            ss.setSpan(new AbsoluteSizeSpan(PhoneDialer.INSTANCE.spToPx(38.0F)), 1, charSequence.length() - 2, 33);
            ss.setSpan(new AbsoluteSizeSpan(PhoneDialer.INSTANCE.spToPx(12.0F)), charSequence.length() - 2, charSequence.length(), 33);
            if(textView != null) {
                textView.setText(ss);
            }
        }

    }

    /**
     * Every path through the first stage sets the visibility of price, button, expiry and level
     * badge, so a recycled holder does not keep another card's state. Holder and data are both
     * nullable, and each view is fetched behind a holder null check.
     */
    @Override
    public void onBindView(@Nullable VipBannerAdapter.VipViewHolder holder, @Nullable VipConfigBean data, int position, int size) {
        Integer type;
        UserSession session = UserSession.INSTANCE;
        UserBean user = session.getUser();
        // level 0 means the user has no membership yet
        boolean isNormal = user == null || user.getLevel() == 0;
        TextView textView;
        // Non-member card: only the price and the tip remain visible, and the upgrade button,
        // expiry date and level badge are hidden.
        if(isNormal) {
            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getPrice();
            }

            if(textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getButton();
            }

            if(textView != null) {
                textView.setVisibility(View.GONE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getExpireTime();
            }

            if(textView != null) {
                textView.setVisibility(View.GONE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getCurrentLevel();
            }

            if(textView != null) {
                textView.setVisibility(View.GONE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getTip();
            }

            // Both branches write the tip text on every bind, and the top-tier member case
            // overwrites it once more further down.
            if(textView != null) {
                textView.setText("加入会员，享有更多优惠");
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getPrice();
            }

            if(textView != null) {
                // Float's string form always has a decimal point, so a year amount of 199 renders
                // as "￥199.0" followed by the suffix. A null data gives "null" in place of the
                // number.
                textView.setText('￥' + String.valueOf(data == null?null:Float.valueOf(data.getYearAmount())) + "年卡");
            }

            // The spans must be applied after setText, because they wrap the text that is current
            // at that moment. Setting the text again later would drop them.
            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getPrice();
            }

            this.formatYearAmount(textView);
        } else {
            // Member card: the price is hidden and the upgrade button is shown by default. The
            // expiry stays hidden unless this card is the user's own tier.
            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getPrice();
            }

            if(textView != null) {
                textView.setVisibility(View.GONE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getTip();
            }

            if(textView != null) {
                textView.setText("升级会员，享有更高权益");
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getButton();
            }

            if(textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            if(holder == null) {
                textView = null;
            } else {
                textView = holder.getExpireTime();
            }

            if(textView != null) {
                textView.setVisibility(View.GONE);
            }

            UserBean currentUser = session.getUser();
            // areEqual compares the boxed values with null-safety, so a null data or null user
            // counts as a mismatch rather than throwing. Only the card whose type equals the
            // user's level shows the badge and the expiry.
            if(Intrinsics.areEqual(currentUser == null?null:Integer.valueOf(currentUser.getLevel()), data == null?null:Integer.valueOf(data.getType()))) {
                if(holder == null) {
                    textView = null;
                } else {
                    textView = holder.getCurrentLevel();
                }

                if(textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }

                if(holder == null) {
                    textView = null;
                } else {
                    textView = holder.getExpireTime();
                }

                if(textView != null) {
                    // The expiry comes from this card's data and is formatted by Joda as
                    // year-month-day.
                    textView.setText(Intrinsics.stringPlus("有效期至：", (new DateTime(data == null?null:data.getExpireTime())).toString("yyyy-MM-dd")));
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                if(holder == null) {
                    textView = null;
                } else {
                    textView = holder.getCurrentLevel();
                }

                if(textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }

            UserBean levelUser = session.getUser();
            Integer level;
            if(levelUser == null) {
                level = null;
            } else {
                level = levelUser.getLevel();
            }

            // The member branch runs only for a signed-in user, so the level is there.
            Intrinsics.checkNotNull(level);
            int curLevel = level.intValue();
            if(data == null) {
                type = null;
            } else {
                type = data.getType();
            }

            // On the member path a null data throws NullPointerException here, so members need a
            // non-null config for every page.
            Intrinsics.checkNotNull(type);
            // This overrides the badge visibility set just above. With user level 1, a type-2 card
            // shows the badge with the below-tier text, a type-1 card shows it with the
            // current-tier text, and with level 3 a type-2 card hides it.
            if(curLevel < type.intValue()) {
                if(holder == null) {
                    textView = null;
                } else {
                    textView = holder.getCurrentLevel();
                }

                if(textView != null) {
                    textView.setText("还未到达此等级");
                }

                if(holder == null) {
                    textView = null;
                } else {
                    textView = holder.getCurrentLevel();
                }

                if(textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
            } else {
                // This repeats the equality test made before the expiry was set, re-reading the
                // user from the session.
                UserBean sameLevelUser = session.getUser();
                if(Intrinsics.areEqual(sameLevelUser == null?null:Integer.valueOf(sameLevelUser.getLevel()), data == null?null:Integer.valueOf(data.getType()))) {
                    if(holder == null) {
                        textView = null;
                    } else {
                        textView = holder.getCurrentLevel();
                    }

                    if(textView != null) {
                        textView.setText("当前等级");
                    }

                    if(holder == null) {
                        textView = null;
                    } else {
                        textView = holder.getCurrentLevel();
                    }

                    if(textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    // For type 3 the member tip set above is replaced, and the button made visible
                    // earlier is hidden again.
                    if(data != null && data.getType() == 3) {
                        if(holder == null) {
                            textView = null;
                        } else {
                            textView = holder.getTip();
                        }

                        if(textView != null) {
                            textView.setText("你已成为最高等级会员");
                        }

                        if(holder == null) {
                            textView = null;
                        } else {
                            textView = holder.getButton();
                        }

                        if(textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // User level above this card's type: the badge is hidden, and the expiry stays
                    // hidden from the start of the member branch, so the card shows neither.
                    if(holder == null) {
                        textView = null;
                    } else {
                        textView = holder.getCurrentLevel();
                    }

                    if(textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The second stage applies to members and non-members alike. For null data or a type
        // outside 1 to 3 none of the branches below run, so a reused holder keeps the previous
        // card's background, images and tip colour.
        if(data == null) {
            type = null;
        } else {
            type = Integer.valueOf(data.getType());
        }

        // This tip colour is the default for types 1 and 3, and only type 2 replaces it.
        String ty = "#4D4D4F";
        // Type 1 sets the classic banner background, the level image, the user icon and the tip
        // colour, then returns.
        if(type != null && type.intValue() == 1) {
            if(holder != null) {
                View itemView = holder.itemView;
                if(itemView != null) {
                    itemView.setBackgroundResource(R.mipmap.icon_vip_banner_classic);
                }
            }

            if(holder != null) {
                ImageView levelIcon = holder.getLevelIcon();
                if(levelIcon != null) {
                    levelIcon.setImageResource(R.mipmap.icon_vip_level_classic);
                }
            }

            if(holder != null) {
                ImageView icon = holder.getIcon();
                if(icon != null) {
                    icon.setImageResource(R.mipmap.icon_user_vip_level_classic);
                }
            }

            // Each type branch ends the method after colouring the tip, so the later branches are
            // never tested once one matches.
            if(holder == null) {
                return;
            }

            textView = holder.getTip();
            if(textView == null) {
                return;
            }

            textView.setTextColor(Color.parseColor(ty));
            return;
        }

        // Type 2 uses the high set of images, in the same order as type 1.
        if(type != null && type.intValue() == 2) {
            if(holder != null) {
                View itemView = holder.itemView;
                if(itemView != null) {
                    itemView.setBackgroundResource(R.mipmap.icon_vip_banner_high);
                }
            }

            if(holder != null) {
                ImageView levelIcon = holder.getLevelIcon();
                if(levelIcon != null) {
                    levelIcon.setImageResource(R.mipmap.icon_vip_level_high);
                }
            }

            if(holder != null) {
                ImageView icon = holder.getIcon();
                if(icon != null) {
                    icon.setImageResource(R.mipmap.icon_user_vip_level_high);
                }
            }

            if(holder == null) {
                return;
            }

            textView = holder.getTip();
            if(textView == null) {
                return;
            }

            ty = "#7D5F27";
            textView.setTextColor(Color.parseColor(ty));
            return;
        } else if(type != null && type.intValue() == 3) {
            if(holder != null) {
                View itemView = holder.itemView;
                if(itemView != null) {
                    itemView.setBackgroundResource(R.mipmap.icon_vip_banner_most);
                }
            }

            if(holder != null) {
                ImageView levelIcon = holder.getLevelIcon();
                if(levelIcon != null) {
                    levelIcon.setImageResource(R.mipmap.icon_vip_level_most);
                }
            }

            if(holder != null) {
                ImageView icon = holder.getIcon();
                if(icon != null) {
                    icon.setImageResource(R.mipmap.icon_user_vip_level_most);
                }
            }

            if(holder == null) {
                return;
            }

            textView = holder.getTip();
            if(textView == null) {
                return;
            }

            textView.setTextColor(Color.parseColor(ty));
            return;
        }

    }

    @Override
    @NotNull
    public VipBannerAdapter.VipViewHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params but
        // leaves attaching the view to the banner.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_update, parent, false);
        // Throws NullPointerException if inflation returns null, before any holder is built.
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new VipBannerAdapter.VipViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. Every lookup happens once
     * in the constructor, and a missing id fails immediately.
     */
    public final class VipViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ImageView icon;
        @NotNull
        private final ImageView levelIcon;
        @NotNull
        private final TextView tip;
        @NotNull
        private final TextView price;
        @NotNull
        private final TextView button;
        @NotNull
        private final TextView expireTime;
        @NotNull
        private final TextView currentLevel;

        public VipViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(VipBannerAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // mIvLevel is stored in the field icon and returned by getLevelIcon. mIvIcon is stored
            // in levelIcon and returned by getIcon, so each getter yields the view whose id
            // matches its own name.
            View child = view.findViewById(R.id.mIvLevel);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mIvLevel)");
            this.icon = (ImageView)child;
            child = view.findViewById(R.id.mIvIcon);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mIvIcon)");
            this.levelIcon = (ImageView)child;
            child = view.findViewById(R.id.mTvTip);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mTvTip)");
            this.tip = (TextView)child;
            child = view.findViewById(R.id.mTvPrice);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mTvPrice)");
            this.price = (TextView)child;
            child = view.findViewById(R.id.mTvBtn);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mTvBtn)");
            this.button = (TextView)child;
            child = view.findViewById(R.id.mTvExpireTime);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mTvExpireTime)");
            this.expireTime = (TextView)child;
            child = view.findViewById(R.id.mTvCur);
            Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.mTvCur)");
            this.currentLevel = (TextView)child;
        }

        /**
         * Returns the mIvIcon view, which onBindView fills with the user-level image for the
         * card's type.
         */
        @NotNull
        public final ImageView getIcon() {
            return this.levelIcon;
        }

        /**
         * Returns the mIvLevel view, which onBindView fills with the tier level image.
         */
        @NotNull
        public final ImageView getLevelIcon() {
            return this.icon;
        }

        @NotNull
        public final TextView getButton() {
            return this.button;
        }

        @NotNull
        public final TextView getCurrentLevel() {
            return this.currentLevel;
        }

        @NotNull
        public final TextView getExpireTime() {
            return this.expireTime;
        }

        @NotNull
        public final TextView getPrice() {
            return this.price;
        }

        @NotNull
        public final TextView getTip() {
            return this.tip;
        }
    }
}
