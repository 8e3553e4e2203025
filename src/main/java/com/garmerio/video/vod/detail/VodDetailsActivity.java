/*
 * Shows the details of one video album and starts playback of its episodes. onCreate runs
 * environment checks, sets the layout, creates the AlbumDao and reads the request link and album
 * values from the Intent, then loadData wires views and listeners and sends an HTTP GET. The
 * response is parsed on the main thread by bindVideoDetail, which fills the text views, loads a
 * blurred poster, picks recommendations and calls setupEpisodeList. setupEpisodeList and
 * selectEpisode choose one source and store its episodes, show name and origin in fields that the
 * play, replay and episode-list handlers later read to build the player Intent. Favorite and
 * follow buttons add or delete Album rows with type ids 1 and 0, while a row queried with type 2
 * supplies resume values and turns on the replay button.
 */
package com.garmerio.video.vod.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kongyu.project.ApkEditorLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.domain.videolist;
import com.garmerio.video.view.BlurUtils;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.AboutInfo;
import com.garmerio.video.vod.domain.RequestVo;
import com.garmerio.video.vod.domain.VideoDetailInfo;
import com.garmerio.video.vod.domain.VideoInfo;
import com.garmerio.video.vod.domain.VideoList;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodUrl;
import com.garmerio.video.vod.player.VideoPlayerActivity;

import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DeviceUtils;
import app.ui.adapter.EpisodeSelectListener;
import app.ui.adapter.KeyGridAdapter;
import app.ui.adapter.KeyListAdapter;
import app.ui.adapter.RecommendAdapter;
import app.ui.adapter.SourceAdapter;
import app.data.db.AlbumDao;
import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Opting out through CancelAdapt means the screen-size adaptation that the implemented interface
 * controls is not applied to this activity's layout.
 */
public class VodDetailsActivity extends BaseActivity implements CancelAdapt {

    /**
     * First row from albumDao.queryAlbums(albumId, 2). When non-null it supplies the source index,
     * play index, speed and jump values passed to the player. A recommendation click sets it back
     * to null so the next album does not inherit these values.
     */
    private Album album;
    /**
     * Set from the detail response, so it stays null until the first response is parsed. Until
     * then the favorite and follow clicks return early and onResume skips its refresh.
     */
    private String albumId;
    /**
     * Holds the most recent query result. Only its first element is ever read.
     */
    private List<Album> albums;
    /**
     * Created in onCreate before loadData, because bindVideoDetail and the favorite and follow
     * listeners query it.
     */
    private AlbumDao albumDao;
    private KeyGridAdapter keyArtGridAdapter;
    private KeyListAdapter keyArtListAdapter;
    /**
     * Range labels built by CommonUtils.buildEpisodeRanges. One grid cell corresponds to one page
     * of the episode list.
     */
    private List<String> keyArtGridItems;
    /**
     * Episodes of the page currently shown in keyArtList, as returned by
     * CommonUtils.getEpisodePage.
     */
    private List<VodUrl> keyArtListItems;
    /**
     * Episodes of the selected source, written by selectEpisode. setupEpisodeList sets it to null
     * when the response has no sources, which makes the play and replay buttons show their error
     * toast instead of starting the player.
     */
    private List<VodUrl> episodeUrls;
    private SourceAdapter episodeAdapter;
    /**
     * Grid page last chosen. bindSeriesLists resets it to 0, and the episode-list click uses it to
     * turn a row number into an episode number.
     */
    private int selectedIndex;
    /**
     * Index into videoLists of the chosen source. It starts from album.getAlbumSourceType() when a
     * stored row exists, onResume resets it to 0 when none exists, and it is passed to the player.
     */
    private int currentIndex;
    /**
     * All sources from the last response. The launch handlers hand this list to the player through
     * the videolist.video() holder rather than as an Intent extra.
     */
    private List<VideoList> videoLists;

    /**
     * Link of the detail request. It first comes from the Intent and is replaced by a recommended
     * item's link when that item is clicked.
     */
    private String nextLink;
    private String posterUrl;
    private String albumType;
    private String albumState;
    private String title;
    private String sourceFrom;
    private String showName;
    /**
     * Set after a recommendation click so that the next selection event in the recommendation grid
     * clears the highlight instead of moving it. It is cleared again by that event or at the end
     * of bindVideoDetail.
     */
    private boolean skipNextSelection;
    private final int defaultMode = 2;

    private ImageView posterView;
    private TextView nameView;
    private TextView yearView;
    private TextView rateView;
    private TextView directorView;
    private TextView typeView;
    private TextView actorsView;
    private Button replayButton;
    private Button playButton;
    private LinearLayout keyArtsLayout;
    private ListView keyArtList;
    private GridView keyArtGrid;
    private RecyclerView sourceRecyclerView;
    private TextView playTimesView;
    private Button chooseButton;
    private LinearLayout introduceLayout;
    private TextView introduceView;
    private LinearLayout recommendLayout;
    private GridView recommendGrid;
    private TextView areaView;
    private Button favoriteButton;
    private Button collectButton;
    private Button introduceButton;
    private RecommendAdapter recommendAdapter;
    /**
     * Built once in readIntentAndOptions and reused for every poster load.
     */
    private DisplayImageOptions displayOptions;

    /**
     * Stays null until a response carries similar or actor videos. The recommendation click
     * handler checks it before indexing.
     */
    private ArrayList<VodDataInfo> recommendList = null;
    /**
     * Computed through the class-level decodeString when the instance is created. The static table
     * it reads is initialized when the class loads, before any instance field initializer, even
     * though it is declared later in the class.
     */
    private final String tag = decodeString(0, 18, 6169);

    @Override
    public void onBackPressed() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        // While the episode panel or the introduction panel is open, Back returns to the
        // recommendation panel. It finishes the activity only when neither panel is showing.
        if (keyArtsLayout.getVisibility() == View.VISIBLE || introduceLayout.getVisibility() == View.VISIBLE) {
            introduceLayout.setVisibility(View.GONE);
            keyArtsLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    /**
     * Every button field is dereferenced here, so initViews must run first. loadData calls this
     * again on each reload, which replaces the previous listeners.
     */
    protected void bindClickListeners() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        playButton.setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener carries its own table and decoder, so every start, end and
            // key triple in this class refers only to this table.
            private static short[] encodedStrings = {-10854, -16274, 788, 29026, -11984, -9170, -12014, 1957, -7486, -5782, -5357,
                    -4851, -7949, -16799, -16280, -10852, 5862, 25744, -2256, -872, -1553, -13919, -287, -1793, -2815,
                    25757, 4198, -13930, -1805, -13593, -16366, -2815, -21613, -28902, -28922, -28917, -28909, -28907,
                    -28900, -28925, -28914, -28913, -28923, -27361, -27389, -27378, -27370, -27376, -27367, -27386,
                    -27381, -27382, -27392, -27386, -27391, -27383, -27392, -28649, -28646, -28652, -28669, -28645,
                    -28634, -28641, -28651, -32391, -32416, -32405, -32389, -32394, -32385, -32406, -25756, -25731,
                    -25738, -25759, -25754, -25741, -25754, -25737, -18157, -18164, -18175, -18176, -18166, -18132,
                    -18175, -29144, -29149, -29122, -29134, -29142, -29137, -29144, -29139, -30941, -30918, -30927,
                    -30917, -30924, -30920, -30928, -24743, -24763, -24737, -24744, -24759, -24753, -24733, -24754,
                    -27413, -27424, -27422, -27410, -27418, -27423, -25002, -25022, -24993, -24995, -28540, -28484,
                    -28482, -28505, -28526, -28487, -28493, -25609, -25624, -25616, -25619, -25623, -25612, -25616,
                    -25608, -30230, -30226, -30230, -30219, -30231, -30221, -30226, -30221, -30219, -30220, -30458,
                    -30463, -30458, -30439, -30459, -30433, -30462, -30433, -30439, -30440, -27139, -27166, -27153,
                    -27154, -27164, -27176, -27141, -27154, -27154, -27153};

            // Builds end minus start chars, each being the short at start plus i XORed with key
            // and narrowed to a char. For example, start 33 and end 43 give a 10-char string from
            // entries 33 through 42. A range beyond the table throws
            // ArrayIndexOutOfBoundsException, and start greater than end throws
            // NegativeArraySizeException.
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Turns every episode of the selected source into a VideoInfo, keeping the
                // source's order. A null episode list gives one toast, and an empty list gives a
                // different toast after the loop.
                List<VideoInfo> videoInfos = new ArrayList();
                if (episodeUrls == null) {
                    CommonUtils.showToast(context, decodeString(0, 14, -29085), R.drawable.toast_err);
                    return;
                }
                for (int i = 0; i < episodeUrls.size(); i++) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.title = episodeUrls.get(i).getTitle();
                    videoInfo.url = episodeUrls.get(i).getUrl();
                    videoInfos.add(videoInfo);
                }
                if (videoInfos.size() > 0) {
                    Intent intent = new Intent(VodDetailsActivity.this, VideoPlayerActivity.class);
                    // Both lists go into the shared videolist holder before startActivity, so the
                    // player can read them when it starts.
                    videolist.video().set(decodeString(33, 43, -28854), videoLists);
                    videolist.video().set(decodeString(43, 57, -27313), videoInfos);
                    intent.putExtra(decodeString(57, 65, -28554), posterUrl);
                    intent.putExtra(decodeString(65, 72, -32497), albumType);
                    intent.putExtra(decodeString(72, 80, -25838), albumState);
                    intent.putExtra(decodeString(80, 87, -18075), albumId);
                    intent.putExtra(decodeString(87, 95, -29114), nextLink);
                    intent.putExtra(decodeString(95, 102, -30891), title);
                    intent.putExtra(decodeString(102, 110, -24790), currentIndex);
                    intent.putExtra(decodeString(110, 116, -27505), showName);
                    intent.putExtra(decodeString(116, 120, -25040), sourceFrom);
                    // Without a stored album row, the first of these five values is 2 and the
                    // other four are 0. Unlike the replay and episode-list launches, this launch
                    // passes no play index.
                    if (album != null) {
                        intent.putExtra(decodeString(155, 165, -27253), album.getAlbumSpeed());
                        intent.putExtra(decodeString(145, 155, -30346), album.getAlbumjumpendpos());
                        intent.putExtra(decodeString(135, 145, -30310), album.getAlbumjumpstartpos());
                        intent.putExtra(decodeString(127, 135, -25699), album.getAlbumjumpstart());
                        intent.putExtra(decodeString(120, 127, -28457), album.getAlbumjumpend());
                    } else {
                        intent.putExtra(decodeString(155, 165, -27253), 2);
                        intent.putExtra(decodeString(145, 155, -30346), 0);
                        intent.putExtra(decodeString(135, 145, -30310), 0);
                        intent.putExtra(decodeString(127, 135, -25699), 0);
                        intent.putExtra(decodeString(120, 127, -28457), 0);
                    }
                    startActivity(intent);
                    // Called right after startActivity so that the fade animation replaces the
                    // default transition for this launch.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    CommonUtils.showToast(context, decodeString(14, 33, -25711), R.drawable.toast_err);
                }
            }
        });

        replayButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {-14811, -11311, 4267, 25309, -15729, -12399, -15699, 5146, -3715, -1323, -1876,
                    -334, -3252, -21026, -6397, -3337, 12685, 17403, -12197, -9229, -8572, -4406, -9846, -8300, -11670,
                    17398, 14093, -4355, -8296, -4724, -6279, -11670, -29448, -18391, -18379, -18376, -18400, -18394,
                    -18385, -18384, -18371, -18372, -18378, -17961, -17973, -17978, -17954, -17960, -17967, -17970,
                    -17981, -17982, -17976, -17970, -17975, -17983, -17976, -17740, -17735, -17737, -17760, -17736,
                    -17787, -17732, -17738, -28895, -28872, -28877, -28893, -28882, -28889, -28878, -29659, -29636,
                    -29641, -29664, -29657, -29646, -29657, -29642, -30678, -30667, -30664, -30663, -30669, -30699,
                    -30664, -28902, -28925, -28920, -28926, -28915, -28927, -28919, -27350, -27338, -27348, -27349,
                    -27334, -27332, -27376, -27331, -30840, -30845, -30818, -30830, -30838, -30833, -30840, -30835,
                    -26609, -26597, -26618, -26620, -28421, -28432, -28430, -28418, -28426, -28431, -17965, -17969,
                    -17982, -17958, -17942, -17971, -17977, -17978, -17957, -26770, -26782, -26783, -26783, -26776,
                    -26770, -26759, -26780, -26782, -26781, -26791, -26780, -26784, -26776, -26028, -26037, -26042,
                    -26041, -26035, -25999, -26030, -26041, -26041, -26042, -29181, -29180, -29181, -29156, -29184,
                    -29158, -29177, -29158, -29156, -29155, -29844, -29848, -29844, -29837, -29841, -29835, -29848,
                    -29835, -29837, -29838, -32647, -32666, -32642, -32669, -32665, -32646, -32642, -32650, -26023,
                    -26015, -26013, -25990, -26033, -26012, -26002};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Same playlist build as the play button. It also passes the stored play index and
                // collection time, so playback can continue where the stored row left off.
                List<VideoInfo> videoInfos = new ArrayList();
                if (episodeUrls == null) {
                    CommonUtils.showToast(context, decodeString(0, 14, -25124), R.drawable.toast_err);
                    return;
                }
                for (int i = 0; i < episodeUrls.size(); i++) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.title = episodeUrls.get(i).getTitle();
                    videoInfo.url = episodeUrls.get(i).getUrl();
                    videoInfos.add(videoInfo);
                }
                if (videoInfos.size() > 0) {
                    Intent intent = new Intent(VodDetailsActivity.this, VideoPlayerActivity.class);
                    // The shared holder is filled before startActivity, exactly as in the play
                    // handler.
                    videolist.video().set(decodeString(33, 43, -18311), videoLists);
                    videolist.video().set(decodeString(43, 57, -18041), videoInfos);
                    intent.putExtra(decodeString(57, 65, -17707), posterUrl);
                    intent.putExtra(decodeString(65, 72, -28841), albumType);
                    intent.putExtra(decodeString(72, 80, -29613), albumState);
                    intent.putExtra(decodeString(80, 87, -30628), albumId);
                    intent.putExtra(decodeString(87, 94, -28820), title);
                    intent.putExtra(decodeString(94, 102, -27303), currentIndex);
                    intent.putExtra(decodeString(102, 110, -30746), nextLink);
                    intent.putExtra(decodeString(110, 114, -26519), sourceFrom);
                    intent.putExtra(decodeString(114, 120, -28513), showName);
                    // album is dereferenced without a check. In the code shown, the replay button
                    // is made visible only on paths where album is non-null.
                    intent.putExtra(decodeString(120, 129, -18013), album.getPlayIndex());
                    intent.putExtra(decodeString(129, 143, -26867), album.getCollectionTime());
                    intent.putExtra(decodeString(143, 153, -26078), album.getAlbumSpeed());
                    intent.putExtra(decodeString(153, 163, -29069), album.getAlbumjumpendpos());
                    intent.putExtra(decodeString(163, 173, -29924), album.getAlbumjumpstartpos());
                    intent.putExtra(decodeString(173, 181, -32749), album.getAlbumjumpstart());
                    intent.putExtra(decodeString(181, 188, -26102), album.getAlbumjumpend());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    CommonUtils.showToast(context, decodeString(14, 33, -17158), R.drawable.toast_err);
                }
            }
        });

        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the episode panel and the recommendation panel. Either way
                // bindSeriesLists rebuilds the episode adapters, which resets the page to 0.
                if (keyArtsLayout.getVisibility() == View.VISIBLE) {
                    keyArtsLayout.setVisibility(View.GONE);
                    introduceLayout.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.VISIBLE);
                } else {
                    keyArtsLayout.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.GONE);
                    introduceLayout.setVisibility(View.GONE);
                }
                bindSeriesLists();
            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {-15253, -1483, -3445, 4722, -2643, -15070, 26812, -5059, 3268, -5349, -9324,
                    30218};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Returns early until a response has set albumId.
                if (albumId == null) {
                    return;
                }
                // Uses type id 1 for this button. The stored state flips each click, and the
                // background drawable changes to match the new state.
                if (albumDao.isAlbumSaved(albumId, 1)) {
                    albumDao.deleteAlbum(albumId, albumType, 1);
                    favoriteButton.setBackgroundResource(R.drawable.video_details_favicon_selector);
                    CommonUtils.showToast(context, decodeString(0, 7, -26691), R.drawable.toast_smile);
                } else {
                    // The row is built from whatever the fields hold right now, so the title,
                    // poster and link come from the last parsed response.
                    Album album = new Album();
                    album.setAlbumId(albumId);
                    album.setAlbumType(albumType);
                    album.setTypeId(1);
                    album.setAlbumState(albumState);
                    album.setNextLink(nextLink);
                    album.setAlbumPic(posterUrl);
                    album.setAlbumTitle(title);
                    albumDao.addAlbum(album);
                    favoriteButton.setBackgroundResource(R.drawable.video_details_yifavicon_selector);
                    CommonUtils.showToast(context, decodeString(7, 12, -30453), R.drawable.toast_smile);
                }
            }
        });

        collectButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {-8437, -7851, 800, -8518, -4403, -8638, 29660, 1723, -9439, -5290, -9255, 30279};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                if (albumId == null) {
                    return;
                }
                // Same toggle as the favorite button but with type id 0, so the two saved lists
                // stay separate for the same albumId.
                if (albumDao.isAlbumSaved(albumId, 0)) {
                    //取消追剧
                    albumDao.deleteAlbum(albumId, albumType, 0);
                    collectButton.setBackgroundResource(R.drawable.video_details_zhuiju_selector);
                    CommonUtils.showToast(context, decodeString(0, 7, -29475), R.drawable.toast_smile);
                } else {
                    //追剧
                    Album album = new Album();
                    album.setAlbumId(albumId);
                    album.setAlbumType(albumType);
                    album.setAlbumState(albumState);
                    album.setNextLink(nextLink);
                    album.setTypeId(0);
                    album.setAlbumPic(posterUrl);
                    album.setAlbumTitle(title);
                    albumDao.addAlbum(album);
                    collectButton.setBackgroundResource(R.drawable.video_details_yizhuiju_selector);
                    CommonUtils.showToast(context, decodeString(7, 12, -30394), R.drawable.toast_smile);
                }
            }
        });

        introduceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the introduction panel and the recommendation panel, and always
                // hides the episode panel.
                if (introduceLayout.getVisibility() == View.VISIBLE) {
                    introduceLayout.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.VISIBLE);
                    keyArtsLayout.setVisibility(View.GONE);
                } else {
                    keyArtsLayout.setVisibility(View.GONE);
                    introduceLayout.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    protected void dismissLoading() {
        CommonUtils.dismissLoading();
    }

    /**
     * Looks up every view and sets up the source strip. loadData calls it again on each reload,
     * which creates a new SourceAdapter for the same RecyclerView.
     */
    protected void initViews() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        posterView = findViewById(R.id.iv_details_poster);
        nameView = findViewById(R.id.tv_details_name);
        yearView = findViewById(R.id.tv_details_year);
        rateView = findViewById(R.id.tv_details_rate);
        directorView = findViewById(R.id.tv_details_director);
        typeView = findViewById(R.id.tv_details_type);
        actorsView = findViewById(R.id.tv_details_actors);
        playTimesView = findViewById(R.id.tv_details_playTimes);
        areaView = findViewById(R.id.tv_details_area);
        introduceView = findViewById(R.id.tv_details_video_introduce);

        replayButton = findViewById(R.id.b_details_replay);
        playButton = findViewById(R.id.b_details_play);
        chooseButton = findViewById(R.id.b_details_choose);
        favoriteButton = findViewById(R.id.b_details_favicon);
        collectButton = findViewById(R.id.b_details_colection);
        introduceButton = findViewById(R.id.b_details_introduce);

        recommendLayout = findViewById(R.id.details_recommend);
        recommendGrid = findViewById(R.id.recommend_grid);
        // A transparent selector stops the list's own focus or press highlight from drawing.
        // Highlighting is left to the adapters, for example through setSelection.
        recommendGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        keyArtsLayout = findViewById(R.id.details_key_arts);
        introduceLayout = findViewById(R.id.details_video_introduce);
        keyArtList = findViewById(R.id.details_key_list);
        keyArtList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        keyArtGrid = findViewById(R.id.details_key_grid);
        keyArtGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sourceRecyclerView = findViewById(R.id.source_recycler_view);
        // Horizontal layout for the source strip. The focus and click handlers in setupEpisodeList
        // cast getLayoutManager() to LinearLayoutManager, so this manager must stay a
        // LinearLayoutManager.
        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sourceRecyclerView.setHasFixedSize(true);
        episodeAdapter = new SourceAdapter(this);
        sourceRecyclerView.setAdapter(episodeAdapter);

        // albumType must already have been read from the Intent and must be non-null, or equals
        // throws a NullPointerException. A match shows the favorite button and hides episode
        // choice, and any other value shows the follow and choose buttons.
        if (albumType.equals(decodeString(122, 127, 143))) {
            favoriteButton.setVisibility(View.VISIBLE);
            chooseButton.setVisibility(View.GONE);
        } else {
            collectButton.setVisibility(View.VISIBLE);
            chooseButton.setVisibility(View.VISIBLE);
        }
    }

    //从网络获取视频详情
    protected void sendRequest(RequestVo requestVo) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        // The loading dialog shown here is dismissed by onError or at the end of bindVideoDetail.
        showLoading();
        OkGo.get(requestVo.requestUrl).tag(decodeString(127, 142, 2031)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // runOnUiThread runs the Runnable on the main thread, at once if the callback
                // already is on that thread, because the toast and dialog belong to the UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        CommonUtils.showToast(context, getString(R.string.str_data_loading_error), R.drawable.toast_err);
                    }
                });
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A null body skips binding entirely, so no field or view changes.
                final String rawResult = response.body();
                if (rawResult != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindVideoDetail(rawResult);
                        }
                    });
                }
            }
        });
    }

    protected void showLoading() {
        CommonUtils.showLoading(this, R.string.str_data_loading);
    }

    protected void loadData() {
        // The order matters. Views must exist before listeners are bound, and the request is sent
        // last so its response can only arrive after everything is wired. A recommendation click
        // runs this whole sequence again.
        AppGuard.verifyAppName(getString(R.string.app_name));
        initViews();
        prepareData();
        bindClickListeners();
        requestVideoDetail();
    }

    protected void prepareData() {
        AppGuard.verifyAppName(getString(R.string.app_name));
    }

    protected void requestVideoDetail() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        RequestVo requestVo = new RequestVo();
        requestVo.context = context;
        // Without a link nothing is sent, the screen keeps its previous content and no loading
        // dialog appears.
        if (nextLink != null) {
            String deviceId = DeviceUtils.getDeviceId();
            String token = CommonUtils.buildSignature(context, deviceId);
            // The URL is nextLink followed by a decoded literal, a signature from
            // CommonUtils.buildSignature for this device id, a second decoded literal and the raw
            // device id. The order matters, since each literal sits directly before the value that
            // follows it.
            requestVo.requestUrl = nextLink + decodeString(142, 149, 11342) + token + decodeString(149, 158, 7080) + deviceId;
            sendRequest(requestVo);
        }
    }

    /**
     * Parses the response, fills every detail view and rebuilds the episode and recommendation
     * state. The body first passes through AppGuard.decodeContent and then into Gson. A
     * JsonSyntaxException is treated like a null result, which skips all binding but still
     * dismisses the loading dialog and sets focus below.
     */
    private void bindVideoDetail(String requestResult) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        Gson gson = new Gson();
        VideoDetailInfo vodDetailInfo;
        try {
            vodDetailInfo = gson.fromJson(AppGuard.decodeContent(requestResult), VideoDetailInfo.class);
        } catch (JsonSyntaxException e) {
            vodDetailInfo = null;
        }
        if (vodDetailInfo != null) {
            title = vodDetailInfo.getTitle();
            albumId = vodDetailInfo.getId();
            // Looks up the type 2 row for this album. If one exists it becomes album and its
            // source type picks the starting source. Otherwise album keeps its earlier value,
            // which is null after a recommendation click.
            albums = albumDao.queryAlbums(albumId, 2);
            if (albums != null && albums.size() > 0) {
                album = albums.get(0);
                currentIndex = album.getAlbumSourceType();
            }
            nameView.setText(title);
            // Arrays.toString renders the array as brackets around comma-separated items, or
            // "null" for a null array. The chained replace calls then rewrite parts of that form
            // with decoded strings. The same chain is applied to the type, actor and area arrays.
            directorView.setText(Arrays.toString(vodDetailInfo.getDirector()).replace(decodeString(97, 98, 6698), "").replace(decodeString(98, 99, 12139), "").replace(decodeString(99, 100, 352), decodeString(100, 103, 532)).replace(decodeString(103, 107, 10822), decodeString(107, 109, 3683)));
            typeView.setText(Arrays.toString(vodDetailInfo.getType()).replace(decodeString(97, 98, 6698), "").replace(decodeString(98, 99, 12139), "").replace(decodeString(99, 100, 352), decodeString(100, 103, 532)).replace(decodeString(103, 107, 10822), decodeString(107, 109, 3683)));
            actorsView.setText(Arrays.toString(vodDetailInfo.getActor()).replace(decodeString(97, 98, 6698), "").replace(decodeString(98, 99, 12139), "").replace(decodeString(99, 100, 352), decodeString(100, 103, 532)).replace(decodeString(103, 107, 10822), decodeString(107, 109, 3683)));
            areaView.setText(Arrays.toString(vodDetailInfo.getArea()).replace(decodeString(97, 98, 6698), "").replace(decodeString(98, 99, 12139), "").replace(decodeString(99, 100, 352), decodeString(100, 103, 532)).replace(decodeString(103, 107, 10822), decodeString(107, 109, 3683)));
            // A non-empty introduction gets a decoded prefix and the same replacement as the
            // arrays. A null or empty one shows a decoded fallback text.
            if (vodDetailInfo.getIntro() != null && !"".equals(vodDetailInfo.getIntro())) {
                introduceView.setText(decodeString(109, 112, 847) + vodDetailInfo.getIntro().replace(decodeString(103, 107, 10822), decodeString(107, 109, 3683)));
            } else {
                introduceView.setText(decodeString(112, 117, 10959));
            }

            posterUrl = vodDetailInfo.getImg_url();
            // Every outcome except start replaces the poster with a blur, radius 60, of whatever
            // drawable the view holds at that moment. After a failure that drawable is the fail
            // image from displayOptions.
            imageLoader.displayImage(posterUrl, posterView, displayOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    posterView.setImageBitmap(BlurUtils.blur(BitmapUtils.drawableToBitmap(posterView.getDrawable()), 60));
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    posterView.setImageBitmap(BlurUtils.blur(BitmapUtils.drawableToBitmap(posterView.getDrawable()), 60));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    posterView.setImageBitmap(BlurUtils.blur(BitmapUtils.drawableToBitmap(posterView.getDrawable()), 60));
                }
            });
            // Must be assigned before setupEpisodeList, which reads it.
            videoLists = vodDetailInfo.getVideolist();

            //控制按钮显示
            if (albumType.equals(decodeString(117, 122, 10837))) {
                if (albumDao.isAlbumSaved(albumId, 1)) {
                    favoriteButton.setBackgroundResource(R.drawable.video_details_yifavicon_selector);
                } else {
                    favoriteButton.setBackgroundResource(R.drawable.video_details_favicon_selector);
                }
                chooseButton.setVisibility(View.GONE);
                yearView.setText(vodDetailInfo.getPubtime());
                playTimesView.setText(vodDetailInfo.getPubtime());
            } else {
                if (albumDao.isAlbumSaved(albumId, 0)) {
                    collectButton.setBackgroundResource(R.drawable.video_details_yizhuiju_selector);
                } else {
                    collectButton.setBackgroundResource(R.drawable.video_details_zhuiju_selector);
                }
                yearView.setText(vodDetailInfo.getPubtime());
                playTimesView.setText(vodDetailInfo.getPubtime());

                // Only when a current episode is reported is the trunk value shown. It also fills
                // albumState, but only if the Intent left albumState null or empty, so an incoming
                // value is never overwritten.
                if (vodDetailInfo.getCur_episode() != null) {
                    String trunk = vodDetailInfo.getTrunk();
                    if (albumState == null || "".equals(albumState)) {
                        albumState = trunk;
                    }
                    rateView.setText(trunk);
                } else {
                    rateView.setText("");
                }
            }

            AboutInfo aboutInfo = vodDetailInfo.getAbout();
            if (aboutInfo != null) {
                // Similar videos take precedence and actor videos are the fallback. If both are
                // null or empty, recommendList and recommendAdapter keep their previous values,
                // which are null on the first load. The casts require the getters to return
                // ArrayList instances.
                ArrayList<VodDataInfo> similaryVideos = (ArrayList<VodDataInfo>) aboutInfo.getSimilary();
                ArrayList<VodDataInfo> actorVideos = (ArrayList<VodDataInfo>) aboutInfo.getActor();
                if (similaryVideos != null && similaryVideos.size() > 0) {
                    recommendList = similaryVideos;
                    recommendAdapter = new RecommendAdapter(context, recommendList, imageLoader, false);
                } else if (actorVideos != null && actorVideos.size() > 0) {
                    recommendList = actorVideos;
                    recommendAdapter = new RecommendAdapter(context, recommendList, imageLoader, false);
                }
            }
            // Selects a source, which sets episodeUrls, before the recommendation grid is wired.
            setupEpisodeList();
            recommendGrid.setAdapter(recommendAdapter);
            recommendGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (recommendList != null && recommendList.size() > 0) {
                        // Loads the clicked recommendation in place, resetting album so the old
                        // album's replay state and resume values do not carry over.
                        nextLink = recommendList.get(position).getNextlink();
                        album = null;//需要重置
                        replayButton.setVisibility(View.GONE);
                        // loadData only starts an asynchronous request, so the flag set right
                        // after it is still true when the grid reports its next selection.
                        // bindVideoDetail clears it again when the new response has been bound.
                        loadData();
                        //跳过该次的grid焦点变化
                        skipNextSelection = true;
                    }
                }
            });

            recommendGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // When the flag is set, -1 clears the highlight once and the flag is reset, so
                    // later selections highlight normally.
                    if (skipNextSelection) {
                        recommendAdapter.setSelection(-1, skipNextSelection);
                        skipNextSelection = false;
                    } else {
                        recommendAdapter.setSelection(position, skipNextSelection);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    recommendAdapter.setSelection(-1, false);
                }
            });
        }
        // Runs whether or not parsing succeeded, closing the dialog opened by sendRequest.
        dismissLoading();

        // Focus goes to replay when a stored row exists and to play otherwise. The focus request
        // is repeated 200 ms later through the view's message queue.
        if (album != null) {
            replayButton.setVisibility(View.VISIBLE);
            replayButton.requestFocus();
            replayButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    replayButton.requestFocus();
                }
            }, 200);
        } else {
            replayButton.setVisibility(View.GONE);
            playButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playButton.requestFocus();
                }
            }, 200);
        }

        // Clears the flag set by a recommendation click, now that the new album is bound.
        skipNextSelection = false;
    }

    protected void bindSeriesLists() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        // With no episodes the adapters keep their previous contents, but the click listeners
        // below are still attached.
        if (episodeUrls != null && episodeUrls.size() > 0) {
            //电视剧集数列表
            keyArtGridItems = CommonUtils.buildEpisodeRanges(episodeUrls, false);
            keyArtGridAdapter = new KeyGridAdapter(this, keyArtGridItems);
            keyArtGrid.setAdapter(keyArtGridAdapter);
            // Page 0 is shown first, so selectedIndex starts at 0; it keeps the last grid position
            // tapped so a row can be mapped back to an episode.
            keyArtListItems = CommonUtils.getEpisodePage(episodeUrls, 0);
            selectedIndex = 0;
            keyArtListAdapter = new KeyListAdapter(this, keyArtListItems);
            keyArtList.setAdapter(keyArtListAdapter);
        }

        keyArtGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A grid cell is a page number, so the list is refilled with that page's episodes
                // from CommonUtils.getEpisodePage.
                selectedIndex = position;
                keyArtListItems = CommonUtils.getEpisodePage(episodeUrls, position);
                keyArtListAdapter.setData(keyArtListItems);
            }
        });

        keyArtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // This listener has its own table, separate from those of the button listeners.
            private static short[] encodedStrings = {-13118, -9930, 6732, 26682, -1126, -4046, -2747, -15093, -3509, -2987, -1621,
                    26679, 7372, -15044, -2983, -14771, -13128, -1621, -22727, -29427, -29423, -29412, -29436, -29438,
                    -29429, -29420, -29415, -29416, -29422, -26120, -26140, -26135, -26127, -26121, -26114, -26143,
                    -26132, -26131, -26137, -26143, -26138, -26130, -26137, -32358, -32361, -32359, -32370, -32362,
                    -32341, -32366, -32360, -31733, -31726, -31719, -31735, -31740, -31731, -31720, -26519, -26512,
                    -26501, -26516, -26517, -26498, -26517, -26502, -26361, -26356, -26351, -26339, -26363, -26368,
                    -26361, -26366, -24588, -24597, -24602, -24601, -24595, -24629, -24602, -20941, -20950, -20959,
                    -20949, -20956, -20952, -20960, -29789, -29761, -29787, -29790, -29773, -29771, -29799, -29772,
                    -25933, -25928, -25926, -25930, -25922, -25927, -31462, -31474, -31469, -31471, -29848, -29872,
                    -29870, -29877, -29826, -29867, -29857, -28348, -28325, -28349, -28322, -28326, -28345, -28349,
                    -28341, -25391, -25387, -25391, -25394, -25390, -25400, -25387, -25400, -25394, -25393, -21088,
                    -21081, -21088, -21057, -21085, -21063, -21084, -21063, -21057, -21058, -25662, -25635, -25648,
                    -25647, -25637, -25625, -25660, -25647, -25647, -25648, -30197, -30185, -30182, -30206, -30158,
                    -30187, -30177, -30178, -30205};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<VideoInfo> videoInfos = new ArrayList();
                // The playlist holds every episode of the source and not just the visible page, so
                // the index passed to the player must count from the first episode.
                for (int i = 0; i < episodeUrls.size(); i++) {
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.title = episodeUrls.get(i).getTitle();
                    videoInfo.url = episodeUrls.get(i).getUrl();
                    videoInfos.add(videoInfo);
                }

                if (videoInfos.size() > 0) {
                    Intent intent = new Intent(VodDetailsActivity.this, VideoPlayerActivity.class);
                    // The player reads both lists from the shared holder, so they are filled
                    // before startActivity.
                    videolist.video().set(decodeString(19, 29, -29347), videoLists);
                    videolist.video().set(decodeString(29, 43, -26200), videoInfos);
                    intent.putExtra(decodeString(43, 51, -32261), posterUrl);
                    intent.putExtra(decodeString(51, 58, -31619), albumType);
                    intent.putExtra(decodeString(58, 66, -26593), albumState);
                    intent.putExtra(decodeString(66, 74, -26263), nextLink);
                    intent.putExtra(decodeString(74, 81, -24702), albumId);
                    intent.putExtra(decodeString(81, 88, -20923), title);
                    intent.putExtra(decodeString(88, 96, -29744), currentIndex);
                    intent.putExtra(decodeString(96, 102, -25897), showName);
                    intent.putExtra(decodeString(102, 106, -31364), sourceFrom);
                    // Same stored-or-default values as the play button: 2 and then four zeros when
                    // no stored row exists.
                    if (album != null) {
                        intent.putExtra(decodeString(141, 151, -25676), album.getAlbumSpeed());
                        intent.putExtra(decodeString(131, 141, -21040), album.getAlbumjumpendpos());
                        intent.putExtra(decodeString(121, 131, -25439), album.getAlbumjumpstartpos());
                        intent.putExtra(decodeString(113, 121, -28370), album.getAlbumjumpstart());
                        intent.putExtra(decodeString(106, 113, -29893), album.getAlbumjumpend());
                    } else {
                        intent.putExtra(decodeString(141, 151, -25676), 2);
                        intent.putExtra(decodeString(131, 141, -21040), 0);
                        intent.putExtra(decodeString(121, 131, -25439), 0);
                        intent.putExtra(decodeString(113, 121, -28370), 0);
                        intent.putExtra(decodeString(106, 113, -29893), 0);
                    }
                    // each page of the episode grid holds ten episodes
                    int playIndex = selectedIndex * 10 + position;
                    intent.putExtra(decodeString(151, 160, -30085), playIndex);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    CommonUtils.showToast(context, decodeString(0, 19, -26821), R.drawable.toast_err);
                }
            }
        });
    }

    @SuppressLint("ResourceType")
    private void setupEpisodeList() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (videoLists != null && videoLists.size() > 0) {
            // The posted Runnable reads currentIndex when it runs, after the selectEpisode call
            // below has updated it. For example, a stored index of 5 with only 3 sources makes
            // selectEpisode(0) run first, so the adapter receives 0.
            sourceRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    episodeAdapter.setData(videoLists, currentIndex);
                }
            });
            // A stored index is only used if it is still within the current list of sources.
            // Otherwise the first source is chosen.
            if (videoLists.size() > currentIndex) {
                ((LinearLayoutManager) sourceRecyclerView.getLayoutManager()).scrollToPositionWithOffset(currentIndex, 0);
                selectEpisode(currentIndex);
            } else {
                selectEpisode(0);
            }
            episodeAdapter.setListener(new EpisodeSelectListener() {
                @Override
                public void onItemFocus(int position) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) sourceRecyclerView.getLayoutManager();
                    // The center is the midpoint of the visible range. For example, with items 2
                    // to 8 visible the center is 5: focusing item 3 scrolls toward 2, and item 6
                    // scrolls toward 7, keeping one neighbour in view. At position 0 it scrolls to
                    // 0.
                    int centerPosition = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
                    if (position < centerPosition) {
                        sourceRecyclerView.smoothScrollToPosition(position > 0 ? position - 1 : position);
                    } else {
                        sourceRecyclerView.smoothScrollToPosition(position + 1);
                    }
                }

                @Override
                public void onItemClick(int position) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) sourceRecyclerView.getLayoutManager();
                    int centerPosition = (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2;
                    if (position < centerPosition) {
                        sourceRecyclerView.smoothScrollToPosition(position > 0 ? position - 1 : position);
                    } else {
                        sourceRecyclerView.smoothScrollToPosition(position + 1);
                    }
                    // A click also switches the source, while a focus change only scrolls the
                    // strip.
                    selectEpisode(position);
                }
            });
        } else {
            // Without sources, the play and replay handlers see null and show their error toast.
            episodeUrls = null;
        }
    }

    /**
     * Requires videoLists to be non-null and index to be within its bounds. Stores the chosen
     * source's episodes, show name and origin, which all three launch handlers read.
     */
    private void selectEpisode(int index) {
        currentIndex = index;
        episodeUrls = videoLists.get(index).getList();
        showName = videoLists.get(index).getShow();
        sourceFrom = videoLists.get(index).getFrom();
        // For the matching album type, the choose button appears only when the source has more
        // than one episode.
        if (albumType.equals(decodeString(18, 23, 7782))) {
            if (episodeUrls != null && episodeUrls.size() > 1) {
                chooseButton.setVisibility(View.VISIBLE);
            }
        }
        if (album != null) {
            // Replay is offered only when the stored row's source type equals this index, so
            // switching to another source hides it.
            if (currentIndex == album.getAlbumSourceType()) {
                replayButton.setVisibility(View.VISIBLE);
            } else {
                replayButton.setVisibility(View.GONE);
            }
        } else {
            replayButton.setVisibility(View.GONE);
        }
        // An open episode panel is rebuilt for the new source. Otherwise the recommendation panel
        // is shown.
        if (keyArtsLayout.getVisibility() == View.VISIBLE) {
            bindSeriesLists();
        } else {
            keyArtsLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every onResume. If AppGuard.isTampered reports true it kills the process first, then
     * calls EnvironmentChecker.check and posts a report.
     */
    private void reportPlay() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.check();
        String deviceId = DeviceUtils.getDeviceId();
        // The URL is two values from preferences, each defaulting to an empty string, joined by
        // decoded literals, then the device signature and the raw device id, each after its own
        // literal.
        String reportUrl = preferences.getString(decodeString(23, 28, 2166), "") + decodeString(28, 37, 5697)
                + preferences.getString(decodeString(37, 41, 3829), "") + decodeString(41, 55, 5167)
                + CommonUtils.buildSignature(context, deviceId) + decodeString(55, 64, 5350) + deviceId;
        OkGo.post(reportUrl).tag(decodeString(64, 74, 3739)).execute(new StringCallback() {
            private static short[] encodedStrings = {8116, 8114, 8100, 8100, 8098, 8116, 8116};

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is decoded through AppGuard.decodeStatus and compared with a decoded
                // string. Any exception from this is caught and ignored, and errors are ignored
                // too.
                if (response.body() != null) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            AppGuard.decodeStatus(response.body()).equals(decodeString(0, 7, 8135));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void readIntentAndOptions() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        Intent intent = getIntent();
        // All three values may be null. A null nextLink means requestVideoDetail sends nothing,
        // and a null albumType makes initViews throw.
        albumType = intent.getStringExtra(decodeString(74, 81, 2643));
        albumState = intent.getStringExtra(decodeString(81, 89, 10571));
        nextLink = intent.getStringExtra(decodeString(89, 97, 6539));

        // EXACTLY scales the image to the target view size, RGB_565 uses two bytes per pixel, and
        // the loaded image fades in over 300 ms.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.hao260x366)// 加载过程中显示的默认图片
                .showImageForEmptyUri(R.drawable.hao260x366)// URI为空
                .showImageOnFail(R.drawable.hao260x366)// 图片加载错误显示的图片
                .resetViewBeforeLoading(true)// 设置图片在下载前是否重置,复位
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout must be set before loadData looks up views, and context,
        // albumDao and the Intent values must be ready because initViews and the listeners read
        // them.
        super.onCreate(savedInstanceState);
        // The tamper and environment checks run before any layout. If any check reports true,
        // killProcess ends the process, so nothing below it runs.
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isHookDetected() || EnvironmentChecker.isDebuggerDetected()
                || EnvironmentChecker.isEmulatorDetected() || EnvironmentChecker.isRootDetected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        setContentView(R.layout.mv_video_details);
        ApkEditorLoader.load(this);
        // albumDao and the Intent values must be ready before loadData, because initViews reads
        // albumType and bindVideoDetail queries the DAO.
        albumDao = new AlbumDao(this);
        readIntentAndOptions();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same checks as onCreate run on every pause, after super.onPause has already
        // completed.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isHookDetected() || EnvironmentChecker.isDebuggerDetected()
                || EnvironmentChecker.isEmulatorDetected() || EnvironmentChecker.isRootDetected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        // Ends the analytics page timing begun in onResume, then reports the pause to the
        // analytics agent.
        MobclickAgent.onPageEnd(decodeString(158, 176, -2266));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // The checks run before anything else, so a positive result ends the process before any
        // report or query.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isHookDetected() || EnvironmentChecker.isDebuggerDetected()
                || EnvironmentChecker.isEmulatorDetected() || EnvironmentChecker.isRootDetected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        // The play report is sent on each resume, including the first one right after onCreate.
        reportPlay();
        MobclickAgent.onPageStart(decodeString(176, 194, -25298));
        MobclickAgent.onResume(this);
        // albumId is null until the first response, so the first resume skips this. Later resumes,
        // such as after returning from the player, re-read the type 2 row so the replay state
        // reflects the stored values.
        if (albumId != null) {
            albums = albumDao.queryAlbums(albumId, 2);
            if (albums != null && albums.size() > 0) {
                album = albums.get(0);
            }
            if (album != null) {
                replayButton.setVisibility(View.VISIBLE);
                replayButton.requestFocus();
                replayButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        replayButton.requestFocus();
                    }
                }, 200);
            } else {
                // Without a stored row, the first source is selected again and the play button
                // receives focus after 200 ms.
                currentIndex = 0;
                setupEpisodeList();
                replayButton.setVisibility(View.GONE);
                playButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playButton.requestFocus();
                    }
                }, 200);
            }
        }
        // super.onResume is called last, after the checks, reporting and focus setup.
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same checks run after super.onStop, and the fade transition is set again.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isHookDetected() || EnvironmentChecker.isDebuggerDetected()
                || EnvironmentChecker.isEmulatorDetected() || EnvironmentChecker.isRootDetected()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Runs after the field initializers, including the one for tag, and sets the two grid sizes 36
     * and 90.
     */
    public VodDetailsActivity() {
        gridSpacing = 36;
        gridHeight = 90;
    }

    private int gridSpacing, gridHeight;

    /**
     * Static table read by the class-level decodeString, which serves tag, initViews, the request
     * and report URLs, the Intent keys and the analytics page names.
     */
    private static short[] encodedStrings = {6223, 6262, 6269, 6237, 6268, 6253, 6264, 6256, 6261, 6250, 6232, 6266, 6253, 6256,
            6255, 6256, 6253, 6240, 7723, 7721, 7728, 7727, 7715, 2063, 2053, 2051, 2052, 2074, 5742, 5664, 5681, 5672,
            5743, 5681, 5673, 5681, 5742, 3741, 3738, 3718, 3713, 5120, 5196, 5184, 5185, 5193, 5190, 5192, 5136, 5211,
            5184, 5188, 5194, 5185, 5138, 5312, 5261, 5251, 5279, 5266, 5263, 5259, 5251, 5339, 3826, 3829, 3826, 3823,
            3800, 3828, 3829, 3837, 3826, 3836, 2597, 2620, 2615, 2599, 2602, 2595, 2614, 10557, 10532, 10543, 10552,
            10559, 10538, 10559, 10542, 6629, 6638, 6643, 6655, 6631, 6626, 6629, 6624, 6769, 12086, 332, 564, 571, 564,
            10792, 10803, 10794, 10794, 26849, 27523, 30927, 19844, -939, 20815, 25604, -10795, 19533, 20271, 10776,
            10778, 10755, 10780, 10768, 194, 192, 217, 198, 202, 1977, 1926, 1931, 1930, 1920, 1963, 1930, 1947, 1934,
            1926, 1923, 1958, 1921, 1929, 1920, 11368, 11322, 11297, 11301, 11307, 11296, 11379, 7054, 7107, 7117, 7121,
            7132, 7105, 7109, 7117, 7061, -2192, -2231, -2238, -2206, -2237, -2222, -2233, -2225, -2230, -2219, -2201,
            -2235, -2222, -2225, -2224, -2225, -2222, -2209, -25224, -25279, -25270, -25238, -25269, -25254, -25265,
            -25273, -25278, -25251, -25233, -25267, -25254, -25273, -25256, -25273, -25254, -25257};

    /**
     * Same XOR decoding as the listeners' decoders, but indexes this class-level table. For
     * example, start 158 and end 176 read 18 entries and give an 18-char string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
