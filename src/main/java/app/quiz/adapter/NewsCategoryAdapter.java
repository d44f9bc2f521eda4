/*
 * Binds a feed list in one of two modes fixed by the constructor. Mode 0 shows news articles with
 * an image, source name, relative publish time, read time, title and description. Mode 1 shows
 * category cards with a name, child and group counts and a progress bar. Every bind and create
 * method switches on mode, so createItemHolder must build the holder class that bindItem casts to:
 * SubjectHolder in mode 0, ProfileViewHolder otherwise. Clickable views carry their adapter
 * position as a tag, and this adapter is their listener. In mode 1, onClick reads the tag back,
 * looks up the Category and hands it to the inherited controller.
 */
package app.quiz.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.ads.BaseHolder;
import app.ads.CategoryHolder;
import app.ads.EmptyHolder;
import app.ads.FeedAdapter;
import app.ads.FooterHolder;
import app.ads.ListItem;
import app.ads.RetryCallback;
import app.binding.ProfileCardBinding;
import profile.ProfileItemBinding;
import app.news.model.NewsArticle;

import com.valdera.comp.BProgressBar;
import com.valdera.network.pojo.Category;
import com.valdera.network.pojo.ParentType;
import com.valdera.source.AppConstants;
import com.valdera.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.format.DateTimeFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.valdera.quizyshow.R;

public final class NewsCategoryAdapter extends FeedAdapter implements View.OnClickListener {

	/**
	 * 0 selects the article path and any other value the category path; the no-argument
	 * constructor sets 0 and the other constructor sets 1.
	 */
	public final int mode;
	/**
	 * In mode 1 holds the ParentType from the constructor and is read when building card
	 * descriptions. In mode 0 it starts null and is overwritten with each article as it is bound.
	 */
	public Object source;
	
	/**
	 * Scratch slot holding the last item bound or clicked; bind and click methods overwrite it, so
	 * it is not stable between calls.
	 */
	public ListItem current;
	
	/**
	* Binding a footer message.
	*/
	@Override
	public final void bindMessageHolder (FooterHolder holder, int position) {
		switch (mode) {
			case 0: {
				// -1 and -2 are the Android MATCH_PARENT and WRAP_CONTENT sizes. With at most one
				// item, such as only this footer, the container fills the list; with more items it
				// wraps its content.
				super.bindMessageHolder(holder, position);
				((LinearLayout) holder.binding.container).getLayoutParams().height = (items.size() <= 1 ? -1 : -2);
				break;
			}
			default: {
				super.bindMessageHolder(holder, position);
				((LinearLayout) holder.binding.container).getLayoutParams().height = (items.size() <= 1 ? -1 : -2);
				break;
			}
		}
	}
	
	/**
	* Binding "other" item.
	*/
	@Override
	public final void bindOtherHolder (CategoryHolder holder, int position) {
		switch (mode) {
			case 0: {
				current = (app.model.Category) items.get(position);
				// The first row gets 0 instead of 25 in that slot, so only rows after it are
				// spaced from the row above.
				applyMargins(holder.binding.content, 50, (position > 0 ? 25 : 0), 50);
				holder.binding.messageView.setText(((app.model.Category) current).getTitle());
				break;
			}
			default: {
				// Unlike mode 0, this path stores the item in the inherited selectedItem rather
				// than in current.
				selectedItem = (app.model.Category) items.get(position);
				applyMargins(holder.binding.content, 50, (position > 0 ? 25 : 0), 50);
				holder.binding.messageView.setText(selectedItem.getTitle());
				break;
			}
		}
	}	
	
	/**
	* Binding "item".
	*/
	@Override
	public final void bindItem (BaseHolder holder, int position) {
		switch (mode) {
			case 0: {
				SubjectHolder item = (SubjectHolder) holder;
				// Reuses the shared source field, which in this mode never holds a ParentType.
				source = ((NewsArticle) items.get(position));
				// Both text views start hidden and are made visible further down only when the
				// article's title or description is non-blank.
				item.binding.countView.setVisibility(View.GONE);
				item.binding.titleView.setVisibility(View.GONE);
				item.binding.titleView.setMaxLines(((NewsArticle) source).getMaxDescriptionLines());
				item.binding.dateView.setText(((NewsArticle) source).getSourceName());
				TextView publishedView = item.binding.subtitleView;
				Context context = publishedView.getContext();
				String publishedAt = ((NewsArticle) source).getPublishedAt();
				// Relative publish time; the raw value stays when parsing fails.
				try {
					// The parsed wall-clock value is shifted by the default zone's offset, so it
					// is treated as UTC and converted to local time. The same millis feed both the
					// relative period and the "hh:mm a" clock time in the Russian locale.
					DateTime parsed = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(publishedAt);
					long millis = DateTimeZone.getDefault().convertUTCToLocal(parsed.getMillis());
					DateTime published = new DateTime(millis);
					// Period splits the gap into years, months, weeks, days and so on. An article
					// published 3 days and 2 hours ago gives years 0, months 0, weeks 0 and days
					// 3.
					Period elapsed = new Period(published, new DateTime());
					Locale locale = new Locale("ru");
					String time = new SimpleDateFormat("hh:mm a", locale).format(new Date(millis));
					int years = elapsed.getYears();
					int months = elapsed.getMonths();
					int weeks = elapsed.getWeeks();
					int days = elapsed.getDays();
					int hours = elapsed.getHours();
					int minutes = elapsed.getMinutes();
					int seconds = elapsed.getSeconds();
					// Only the largest nonzero unit is used, so that example takes the days branch
					// with 3 and the clock time. A future time gives no positive field, and so
					// does a gap under a second, so the raw string is kept.
					if (years > 0) {
						publishedAt = years > 1 ? published.toString("dd MMM yyyy, hh:mm a", locale) : context.getString(2131820551, time);
					} else if (months > 0) {
						publishedAt = months > 1 ? context.getString(2131821017, Integer.valueOf(months), time) : context.getString(2131820549, time);
					} else if (weeks > 0) {
						publishedAt = weeks > 1 ? context.getString(2131821367, Integer.valueOf(weeks), time) : context.getString(2131820550, time);
					} else if (days > 0) {
						// A single day and the hour, minute and second branches pass no clock
						// time.
						publishedAt = days > 1 ? context.getString(2131820770, Integer.valueOf(days), time) : context.getString(2131821387);
					} else if (hours > 0) {
						publishedAt = hours > 1 ? context.getString(2131820905, Integer.valueOf(hours)) : context.getString(2131820617);
					} else if (minutes > 0) {
						publishedAt = minutes > 1 ? context.getString(2131821015, Integer.valueOf(minutes)) : context.getString(2131820548);
					} else if (seconds > 0) {
						publishedAt = seconds > 1 ? context.getString(2131820841) : context.getString(2131820956);
					}
				} catch (Exception e) {
				}
				publishedView.setText(publishedAt);
				// -1 means no read time is appended. Any value above 0 is formatted into
				// newsReadTime, and 0 or any other negative value appends singleMinuteRead.
				if (((NewsArticle) source).getReadTime() != -1) {
					item.binding.subtitleView.append((((NewsArticle) source).getReadTime() > 0 ? item.binding.subtitleView.getContext().getString(R.string.newsReadTime, Integer.valueOf(((NewsArticle) source).getReadTime())) : item.binding.subtitleView.getContext().getString(R.string.singleMinuteRead)));
				}
				if (!AppUtils.isAnyBlank(((NewsArticle) source).getTitle())) {
					item.binding.countView.setVisibility(View.VISIBLE);
					item.binding.countView.setText(com.bumptech.glide.c_2.g(((NewsArticle) source).getTitle(), 63));
				}
				if (!AppUtils.isAnyBlank(((NewsArticle) source).getDescription())) {
					// The position tag is set only when a listener is attached.
					item.binding.titleView.setTag(Integer.valueOf(position));
					item.binding.titleView.setOnClickListener(this);
					item.binding.titleView.setVisibility(View.VISIBLE);
					item.binding.titleView.setText(com.bumptech.glide.c_2.g(((NewsArticle) source).getDescription(), 63));
				} else {
					// Clears the listener so a hidden description keeps none from an earlier bind
					// of this holder.
					item.binding.titleView.setOnClickListener(null);
				}
				((RequestBuilder) Glide.with(item.binding.actionView)
					.load(((NewsArticle) source).getImageUrl())
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
					.apply(AppConstants.imageOptions.centerCrop())
					.into((ImageView) item.binding.badgeView);
				((ImageView) item.binding.container).setTag(Integer.valueOf(position));
				((ImageView) item.binding.container).setOnClickListener(this);
				((ImageView) item.binding.imageView).setTag(Integer.valueOf(position));
				((ImageView) item.binding.imageView).setOnClickListener(this);
				((ImageView) item.binding.cardTwo).setTag(Integer.valueOf(position));
				((ImageView) item.binding.cardTwo).setOnClickListener(this);
				((ImageView) item.binding.progressView).setTag(Integer.valueOf(position));
				((ImageView) item.binding.progressView).setOnClickListener(this);
				// These views all get the position tag and this listener, but onClick returns at
				// once in mode 0, so their taps have no effect here.
				item.binding.cardOne.setTag(Integer.valueOf(position));
				item.binding.cardOne.setOnClickListener(this);
				break;
			}
			default: {
				ProfileViewHolder item = (ProfileViewHolder) holder;
				Category next = (Category) items.get(position);
				// The item is read as a network Category, so the list must hold only such items in
				// this mode.
				current = next;
				((ImageView) item.binding.newBadge).setVisibility(next.isNew() ? View.VISIBLE : View.GONE);
				Glide.with((ImageView) item.binding.image)
					.load(((Category) current).getImgUrl())
					.dontAnimate()
					.apply(AppConstants.imageOptions.centerInside())
					.into((ImageView) item.binding.image);
				TextView nameView = (TextView) item.binding.name;
				// setName changes the model itself, so the startsWith check keeps a re-bound ad
				// card from getting the featuredTitle prefix twice.
				if (((Category) current).isAd() && !((Category) current).getName().startsWith(nameView.getContext().getString(R.string.featuredTitle))) {
					((Category) current).setName(nameView.getContext().getString(R.string.featuredTitle) + ((Category) current).getName());
				}
				nameView.setText(((Category) current).getName());
				TextView descriptionView = (TextView) item.binding.description;
				if (((Category) current).isAd() && !AppUtils.isAnyBlank(((Category) current).getOneLine())) {
					descriptionView.setText(((Category) current).getOneLine());
				} else {
					// With childCount 12 and groupCount 0 the text is "• 12 " plus the child
					// types. With groupCount 3, a second line "• 3 " plus the group types follows.
					descriptionView.setText((new StringBuilder("\u2022 "))
						.append(((Category) current).getChildCount())
						.append(" ")
						.append(Category.getChildTypes(descriptionView.getContext(), (ParentType) source, (Category) current))
						.append((((Category) current).getGroupCount() > 0) ? ("\n\u2022 " + ((Category) current).getGroupCount() + " " + Category.getGroupTypes(descriptionView.getContext(), (Category) current)) : "")
						.toString());
				}
				BProgressBar progressBar = (BProgressBar) item.binding.progressBar;
				// Progress at or below 0 hides the bar. Above 70 uses ic_progress2, below 40 uses
				// ic_progress0, and 40 to 70 uses ic_progress1, so 55 gets ic_progress1.
				if (((Category) current).getProgress() > 0) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), ((Category) current).getProgress() > 70 ? R.drawable.ic_progress2 : (((Category) current).getProgress() < 40 ? R.drawable.ic_progress0 : R.drawable.ic_progress1)));
					progressBar.setProgress(((Category) current).getProgress());
				} else {
					progressBar.setVisibility(View.GONE);
				}
				((CardView) item.binding.card).setTag(position);
				((CardView) item.binding.card).setOnClickListener(this);
				break;
			}
		}
	}
	
	/**
	* Binding "progress".
	*/
	@Override
	public final void bindProgressHolder (EmptyHolder holder) {
		switch (mode) {
			case 0: {
				((LinearLayout) holder.binding.container).getLayoutParams().height = (items.size() <= 1 ? -1 : -2);
				break;
			}
			default: {
				((LinearLayout) holder.binding.container).getLayoutParams().height = (items.size() <= 1 ? -1 : -2);
				break;
			}
		}
	}
	
	/**
	* Creating "item" view holder.
	*/
	@Override
	public final BaseHolder createItemHolder (ViewGroup parent) {
		switch (mode) {
			case 0: {
				View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558577, parent, false);
				// missingId is reassigned before each lookup, so when one lookup returns null the
				// exception names the first view that could not be found.
				int missingId = 2131361964;
				// This view is only checked for presence, it is not part of the binding.
				if ((TextView) com.bumptech.glide.c_2.e(2131361964, view) != null) {
					CardView root = (CardView) view;
					missingId = 2131362213;
					ImageView firstImage = (ImageView) com.bumptech.glide.c_2.e(2131362213, view);
					if (firstImage != null) {
						missingId = 2131362214;
						ImageView secondImage = (ImageView) com.bumptech.glide.c_2.e(2131362214, view);
						if (secondImage != null) {
							missingId = 2131362215;
							ImageView thirdImage = (ImageView) com.bumptech.glide.c_2.e(2131362215, view);
							if (thirdImage != null) {
								missingId = 2131362216;
								ImageView fourthImage = (ImageView) com.bumptech.glide.c_2.e(2131362216, view);
								if (fourthImage != null) {
									missingId = 2131362217;
									ImageView fifthImage = (ImageView) com.bumptech.glide.c_2.e(2131362217, view);
									if (fifthImage != null) {
										missingId = 2131362627;
										TextView firstText = (TextView) com.bumptech.glide.c_2.e(2131362627, view);
										if (firstText != null) {
											missingId = 2131362629;
											TextView secondText = (TextView) com.bumptech.glide.c_2.e(2131362629, view);
											if (secondText != null) {
												missingId = 2131362630;
												TextView thirdText = (TextView) com.bumptech.glide.c_2.e(2131362630, view);
												if (thirdText != null) {
													missingId = 2131362632;
													TextView fourthText = (TextView) com.bumptech.glide.c_2.e(2131362632, view);
													if (fourthText != null) {
														missingId = 2131362643;
														View extraView = com.bumptech.glide.c_2.e(2131362643, view);
														if (extraView != null) {
															// The text view checked first is left out of this
															// binding; the root is passed as the CardView.
															ProfileCardBinding binding = new ProfileCardBinding(root, firstImage, secondImage, thirdImage, fourthImage, fifthImage, firstText, secondText, thirdText, fourthText, extraView);
															SubjectHolder holder = new SubjectHolder(root);
															holder.binding = binding;
															return holder;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached only when some lookup returned null; getResourceName turns the recorded
				// id into a readable name for the message.
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
			default: {
				View view = com.google.android.gms.measurement.internal.a_2.e(parent, 2131558582, parent, false);
				CardView root = (CardView) view;
				int missingId = 2131362194;
				ImageView firstImage = (ImageView) com.bumptech.glide.c_2.e(2131362194, view);
				if (firstImage != null) {
					missingId = 2131362201;
					ImageView secondImage = (ImageView) com.bumptech.glide.c_2.e(2131362201, view);
					if (secondImage != null) {
						missingId = 2131362383;
						BProgressBar progressBar = (BProgressBar) com.bumptech.glide.c_2.e(2131362383, view);
						if (progressBar != null) {
							missingId = 2131362550;
							TextView firstText = (TextView) com.bumptech.glide.c_2.e(2131362550, view);
							if (firstText != null) {
								missingId = 2131362559;
								TextView secondText = (TextView) com.bumptech.glide.c_2.e(2131362559, view);
								if (secondText != null) {
									// The root CardView fills both the first and second binding
									// slots.
									ProfileItemBinding binding = new ProfileItemBinding(root, root, firstImage, secondImage, progressBar, firstText, secondText);
									ProfileViewHolder holder = new ProfileViewHolder(root);
									holder.binding = binding;
									return holder;
								}
							}
						}
					}
				}
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
			}
		}
	}
	
	/**
	* Click event for action buttons.
	*/
	@Override
	public final void onClick (View view) {
		switch (mode) {
			case 0: {
				break;
			}
			default: {
				// Taps within 500 ms of the last accepted tap are ignored; with a tap at 1000 ms,
				// one at 1300 ms is dropped and one at 1600 ms goes through. lastRequestTime moves
				// forward only on accepted taps.
				if ((SystemClock.elapsedRealtime() - lastRequestTime) < 500) {
					break;
				}
				lastRequestTime = SystemClock.elapsedRealtime();
				try {
					// A null tag or a position outside items throws, which clears current so
					// nothing is reported. parseIntOrZero also maps an unparsable tag to position
					// 0.
					current = (Category) items.get(AppUtils.parseIntOrZero(view.getTag().toString()));
				} catch (Exception e) {
					current = null;
				}
				// The tag is parsed a second time to pass the position along with the Category.
				if ((Category) current != null && controller != null) {
					controller.onResult(AppUtils.parseIntOrZero(view.getTag().toString()), (Category) current);
				}
				break;
			}
		}
	}
	
	private void onCardTapped (View view) {
	}
	
	/**
	 * Category mode: the parent type later selects the child-type wording in descriptions, and the
	 * callback is stored in the inherited retryCallback.
	 */
	public NewsCategoryAdapter (ParentType parentType, RetryCallback callback) {
		super();
		mode = 1;
		source = parentType;
		retryCallback = callback;
	}
	
	/**
	 * Article mode; source stays null until the first article is bound.
	 */
	public NewsCategoryAdapter () {
		super();
		mode = 0;
	}
}
