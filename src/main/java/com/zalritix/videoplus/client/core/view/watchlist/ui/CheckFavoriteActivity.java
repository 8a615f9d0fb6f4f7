/*
 * Shows a grid of interest tags fetched from the watch-list service, lets the user toggle any
 * number of them, and posts the chosen set back for the current user. onCreate creates the
 * FavoritePresenter, binds the views and starts loadFavoriteTags, which sends the query through
 * the presenter's service with a FavoriteQueryCallback. The view methods further down are the
 * FavoriteView callbacks the presenter can call, with showFavoriteTags filling the FlowLayout.
 * Each tag's click handler keeps selectedTags and the confirm button's look in step, and the
 * confirm click joins selectedTags into one string and sends it with an AddInterestCallback. Both
 * requests run on the IO scheduler and report on the main thread.
 */
package com.zalritix.videoplus.client.core.view.watchlist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.watchlist.WatchListContract;
import com.zalritix.videoplus.client.core.friend.ApiRequestHandler2;
import com.zalritix.videoplus.client.core.presenter.watchlist.AddInterestCallback;
import com.zalritix.videoplus.client.core.presenter.watchlist.FavoritePresenter;
import com.zalritix.videoplus.client.core.presenter.watchlist.FavoriteQueryCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.retrofit.WatchListApi;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.FlowLayout;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckFavoriteActivity extends BaseActivity implements WatchListContract.FavoriteView{

    public static final String TAG = CheckFavoriteActivity.class.getSimpleName();

    @BindView(R.id.activity_types_flowlayout)
    FlowLayout mFlowlayout;

    @BindView(R.id.activity_confirm_btn)
    Button mConfirmBtn;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.activity_loadresult)
    LoadResultView mLoadResult;

    /**
     * Tags the user has checked, in click order; a tag is added when its view becomes checked and
     * its first match is removed when unchecked, so equal tag strings can appear more than once.
     */
    List<String> selectedTags = new ArrayList<>(0);

    private FavoritePresenter presenter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_check_favorite );

        // The presenter takes this activity as its view and is created before the first request,
        // so loadFavoriteTags can reach its service.
        presenter = new FavoritePresenter( this );

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before any use of the annotated fields.
        ButterKnife.bind( this );

        mTitle.setText( R.string.check_favorite_title );

        mFlowlayout.setHorizontalSpacing( 30 );
        mFlowlayout.setVerticalSpacing( 40 );

        loadFavoriteTags();

    }

    @OnClick({R.id.activity_confirm_btn,R.id.activity_loadresult})
    public void onClick( View view ) {

        switch ( view.getId() ) {

            case R.id.activity_confirm_btn:

                // An empty selection sends nothing and only shows a hint.
                if ( selectedTags.size() > 0 ) {
                    // selected tags are sent as one string, each followed by "|"
                    StringBuilder builder = new StringBuilder();
                    for ( String tag : selectedTags ) {
                        builder.append( tag );
                        builder.append( "|" );
                    }
                    FavoritePresenter favoritePresenter = this.presenter;
                    // For tags A and B this gives "A|B|", keeping the trailing separator.
                    String interests = builder.toString();
                    ApiRequestHandler2 model = favoritePresenter.service;
                    AddInterestCallback callback = new AddInterestCallback( favoritePresenter );
                    Map params = new HashMap<>();
                    // The user id is sent as a decimal string built by concatenation.
                    params.put( "userId", "" + UserInfoService.getInstance().getUid() );
                    params.put( "interestedClass", interests );
                    // The request runs on the IO scheduler and its result is delivered on the main
                    // thread, so the subscriber's callback may update views.
                    Observable observable = RetrofitClient.getInstance().getWatchListApi().addUserInterest( params ).subscribeOn( Schedulers.io() )
                            .observeOn( AndroidSchedulers.mainThread() );
                    // AddInterestSubscriber is an inner class, so it is created on the presenter's
                    // service instance, and it carries the callback that reports back to the
                    // presenter.
                    observable.subscribe( model.new AddInterestSubscriber( WatchListApi.ML.addUserInterest, callback ) );
                    // The button is disabled and greyed while the save is in flight, so a second
                    // tap cannot resend; onSaveFailed turns it back on.
                    mConfirmBtn.setEnabled( false );
                    mConfirmBtn.setBackgroundDrawable( getResources().getDrawable( R.drawable.shape_rectangle_deepgray_roundcorners ) );

                } else {
                    showToast( R.string.check_favorite_null_tip );
                }

                break;

            // The load-result view is itself clickable and retries the tag query.
            case R.id.activity_loadresult:
                loadFavoriteTags();
                break;

            default:
                break;

        }

    }

    private void loadFavoriteTags() {

        // Puts the load-result view into state 0 before the query starts; showFavoriteTags later
        // moves it to 4 or 2.
        mLoadResult.setState( 0 );

        FavoritePresenter favoritePresenter = this.presenter;
        ApiRequestHandler2 model = favoritePresenter.service;
        FavoriteQueryCallback callback = new FavoriteQueryCallback( favoritePresenter );
        Map params = new HashMap<>();
        params.put( "userId", "" + UserInfoService.getInstance().getUid() );
        ServerUrls.getInstance();
        // The ability string is looked up under the key "STBext" and sent along with the user id.
        params.put( "abilityString", ServerUrls.getUrl( "STBext" ) );
        Observable observable = RetrofitClient.getInstance().getWatchListApi().getFavoritePice( params ).subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() );
        // Subscribed the same way as the save request, with a FavoriteQuerySubscriber wrapping the
        // query callback.
        observable.subscribe( model.new FavoriteQuerySubscriber( WatchListApi.ML.getFavoritePice, callback ) );

    }

    @Override
    public void showFavoriteTags( List<String> tags ) {

        // An empty list leaves the grid untouched and sets the load-result view to state 2.
        if ( tags.size() > 0 ) {

            mLoadResult.setState( 4 );

            // Old tag views are removed so that a retry does not append a second copy of every
            // tag.
            mFlowlayout.removeAllViews();

            // each tag gets one of four colour styles at random
            int size = tags.size();
            int[] colorIndexes = new int[size];
            for ( int i = 0; i < size; i++ ) {
                // Math.random() is in [0, 1), so the index is 0 to 3; for example 0.73 gives 2.92,
                // truncated to 2, which picks green.
                colorIndexes[i] = (int) ( Math.random() * 4 );
            }

            for ( int i = 0; i < tags.size(); i++ ) {
                final String tag = tags.get( i );
                int colorIndex = colorIndexes[i];
                // Inflated with no parent, so the layout_ attributes on the item's root are
                // ignored.
                final CheckedTextView hotTagView = ( CheckedTextView ) LayoutInflater.from( this ).inflate( R.layout.layout_hottags_item, null );
                hotTagView.setText( tag );
                hotTagView.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View view ) {
                        // toggle flips the checked state first, so isChecked below reads the new
                        // state.
                        hotTagView.toggle();
                        if ( hotTagView.isChecked() ) {
                            selectedTags.add( tag );
                        } else {
                            selectedTags.remove( tag );
                        }

                        // The confirm button is enabled and blue exactly while at least one tag is
                        // selected.
                        if ( selectedTags.size() > 0 ) {
                            mConfirmBtn.setEnabled( true );
                            mConfirmBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_blue_roundcorners));
                        } else {
                            mConfirmBtn.setEnabled( false );
                            mConfirmBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_rectangle_deepgray_roundcorners));
                        }

                    }
                } );

                // Each colour uses a state-list colour and background, so the look follows the
                // view's state, such as checked.
                switch ( colorIndex ) {
                    case 0:
                        hotTagView.setTextColor( getResources().getColorStateList( R.color.selector_hottag_color_red ) );
                        hotTagView.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_hottag_bg_red ) );
                        break;
                    case 1:
                        hotTagView.setTextColor( getResources().getColorStateList( R.color.selector_hottag_color_orange ) );
                        hotTagView.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_hottag_bg_orange ) );
                        break;
                    case 2:
                        hotTagView.setTextColor( getResources().getColorStateList( R.color.selector_hottag_color_green ) );
                        hotTagView.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_hottag_bg_green ) );
                        break;
                    case 3:
                        hotTagView.setTextColor( getResources().getColorStateList( R.color.selector_hottag_color_blue ) );
                        hotTagView.setBackgroundDrawable( getResources().getDrawable( R.drawable.selector_hottag_bg_blue ) );
                        break;

                    default:
                        break;
                }

                mFlowlayout.addView( hotTagView );

            }

        } else {

            mLoadResult.setState( 2 );

        }

    }

    /**
     * Re-enables the confirm button that the confirm click disabled, so the user can try again.
     */
    @Override
    public void onSaveFailed() {

        showToast( R.string.check_favorite_failed );
        mConfirmBtn.setEnabled( true );
        mConfirmBtn.setBackgroundDrawable( getResources ().getDrawable ( R.drawable.shape_rectangle_blue_roundcorners ) );

    }

    @Override
    public void showLoading() {

        mLoadResult.setState( 3 );

    }

    @Override
    public void showSaveError() {

        // Unlike onSaveFailed, this only shows the message and leaves the confirm button as it is.
        showToast( R.string.check_favorite_failed );

    }

    @Override
    public void navigateToMain() {

        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, removing the
        // activities above it and delivering the intent to it instead of creating a new one; this
        // activity then finishes itself.
        startActivity( new Intent( this, MainActivity.class ).addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP ) );
        finish();

    }

}
