/*
 * Drives a translation screen with a search box, a history list and a daily-sentence panel. A
 * search fetches a dictionary page for the typed text on a worker thread, pulls phrases and a
 * translation out of it with Jsoup, stores the result as a history row through initFanYi and swaps
 * the history list for the result panel. Clearing the input or deleting rows reloads the history
 * from the database; the daily sentence comes from LitePal when dated today, otherwise from
 * WeatherModel, and its audio plays through one reused MediaPlayer field. The fields last,
 * mInterpret and mp are shared between the click handler and these paths.
 */
package ralrorix.com.driving.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.litepal.LitePal;

import ralrorix.com.driving.R;
import ralrorix.com.driving.activity.SettingActivity;
import ralrorix.com.driving.baen.SentenceBen;
import ralrorix.com.driving.base.LazyLoadFragment;
import ralrorix.com.driving.db.DBHelper;
import ralrorix.com.driving.db.HistorySQL;
import ralrorix.com.driving.model.CallBack;
import ralrorix.com.driving.model.WeatherModel;
import ralrorix.com.driving.utils.DateUtils;
import ralrorix.com.driving.utils.dialog.ProgressDialogUtil;

public class HomeFragment extends LazyLoadFragment implements TextWatcher{
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_duanyu)
    LinearLayout llDuanyu;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_fanyi)
    LinearLayout llFanyi;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_duanyu)
    TextView tvDuanyu;
    @BindView(R.id.tv_yiwen)
    TextView tvYiwen;
    @BindView(R.id.iv_yi)
    ImageView ivYi;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_fanyi)
    TextView tvFanyi;
    @BindView(R.id.tv_yingyu)
    TextView tvYingyu;
    @BindView(R.id.ll_meiri_yiju)
    LinearLayout llMeiriYiju;
    /**
     * The daily sentence on display, read or fetched by getSentence; null until one is available,
     * and iv_play does nothing while it is null.
     */
    SentenceBen last;
    /**
     * Text copied by tv_copy: the translation of the result shown last, from a search or a history
     * row. It is null when that result has no "trans-container" element.
     */
    String mInterpret = "";
    private ClipboardManager mClipboard = null;
    /**
     * Created in initView before the history is loaded; onTextChanged and the row handlers use it.
     */
    Adapter adapter;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        etInput.addTextChangedListener(this);
        adapter = new Adapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // setData also decides which of the empty notice and the history panel shows, and hides
        // the result panel.
        adapter.setData(DBHelper.getAllHistory());
        getSentence();

    }
    @Override
    protected void initData() {

    }
    @Override
    public void fetchData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }
    /**
     * The Jsoup request blocks, so it runs on a new thread. The progress dialog is cancelled on
     * success and on any exception, which also shows a toast. UI changes go through initFanYi,
     * which posts to the UI thread.
     */
    void initSearch(final String word){
        ProgressDialogUtil.show(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // New rows start unselected, so their delete icon is hidden when listed.
                    HistorySQL history = new HistorySQL();
                    history.setOnClick(false);
                    history.setTitle(word);
                    // Uri.encode percent-encodes the text so spaces and other characters fit in
                    // the path, e.g. "good morning" becomes good%20morning. The get call blocks
                    // and throws IOException on network or HTTP errors, which the first catch
                    // turns into the network toast.
                    Document document = Jsoup.connect("http://dict.youdao.com/w/" + Uri.encode(word) + "/").get();
                    Elements elements = document.getElementsByClass("wordGroup");
                    String result = "";
                    for(int index  = 0;index<elements.size();index++){
                        // Joins the text of every wordGroup element with a blank line between and
                        // none after the last: groups a, b, c give "a\n\nb\n\nc"; no groups leave
                        // an empty string.
                        result+=elements.get(index).text()+(index == elements.size()-1?"":"\n\n");
                    }
                    final Elements elementsInterpret = document.getElementsByClass("trans-container");
                    // Only the first trans-container is used; the three replace calls drop fixed
                    // notice phrases of the page from its text. Without a match the subtitle is
                    // left unset.
                    if(elementsInterpret!=null&&elementsInterpret.size()>0){
                        String interpret = elementsInterpret.get(0).text();
                        String interpretStr = interpret.replace("在例句中比较","")
                                .replace("以上为机器翻译结果，长、整句建议使用 人工翻译 。","")
                                .replace("论文要发表？专家帮你译！","");
                        Log.d("--------英译汉",interpretStr);
                        history.setSubTitle(interpretStr);
                        mInterpret = interpretStr;
                    }
                    history.setContent(result);
                    history.setTime(String.valueOf(new Date().getTime()));
                    // initFanYi saves the row and posts the UI update, so the dialog may close
                    // before the result panel appears.
                    initFanYi(history);
                    ProgressDialogUtil.cancel();
                } catch (IOException e) {
                    ProgressDialogUtil.cancel();
                    getActivity().runOnUiThread(() -> showTT("翻译失败，请检查网络"));
                } catch (Exception e) {
                    ProgressDialogUtil.cancel();
                    getActivity().runOnUiThread(() -> showTT("翻译失败"));
                }
            }
        }).start();
    }
    /**
     * Uses the newest stored sentence when its dateline equals today's date from DateUtils, so a
     * sentence saved today is reused instead of fetched again; otherwise it fetches one, and the
     * callback shows, stores and remembers it.
     */
    public void getSentence() {
        last = LitePal.findLast(SentenceBen.class);
        if(last!=null&&last.getDateline().equals(DateUtils.getDate())){
            llMeiriYiju.setVisibility(View.VISIBLE);
            tvYingyu.setText(last.getContent());
            tvFanyi.setText(last.getNote());
        }else {
            WeatherModel.getInstant().getDailySentence(new CallBack<SentenceBen>() {
                @Override
                public void onSuccess(SentenceBen code, boolean isSuccess, String msg) {
                    llMeiriYiju.setVisibility(View.VISIBLE);
                    tvYingyu.setText(code.getContent());
                    tvFanyi.setText(code.getNote());
                    // Saving makes this the row findLast returns next time, so later calls on the
                    // same day skip the fetch.
                    code.save();
                    last = code;
                }

                // On failure nothing changes: the panel keeps its layout visibility and last keeps
                // its previous value.
                @Override
                public void onFailure(String error) {

                }
            });
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank input, spaces only included, reloads the history from the database, which also
        // hides the result panel, so clearing the box returns to the list.
        if(s.toString().trim().length()==0){
            adapter.setData(DBHelper.getAllHistory());
        }
        // The clear icon shows only for non-blank text: "  " hides it, " a" shows it.
        ivDel.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @OnClick({R.id.iv_del, R.id.iv_yi, R.id.tv_qingkong,R.id.iv_play,R.id.iv_setting,R.id.tv_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                // Setting empty text fires onTextChanged, which reloads the history list.
                etInput.setText("");
                break;
            case R.id.iv_yi:
                // Trimmed before the check and the search, so a query of only spaces is refused
                // with a toast.
                final String s = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    showTT("请先输入翻译的文本");
                    return;
                }
                initSearch(s);
                    break;
            case R.id.tv_qingkong:
                // Deletes every stored history row and switches the panels to the empty notice
                // directly.
                DBHelper.delAllHistory();
                llHistory.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
                llFanyi.setVisibility(View.GONE);
                break;
            case R.id.iv_play:
                if(last ==null){
                    return;
                }
                playAudio(last.getTts());
                break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(),SettingActivity.class));
                break;
            case R.id.tv_copy:
                // Copies mInterpret, the translation of the result shown.
                ClipData clipData = ClipData.newPlainText("simple text",mInterpret );
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(clipData);
                showTT("已经复制到黏贴版");
                break;
        }
    }
    /**
     * One player at a time: release replaces it before each play and onDestroy releases it for
     * good.
     */
    private MediaPlayer mp = new MediaPlayer();
    public void playAudio(String url) {
        // Tears down the previous player and creates a fresh one, so setDataSource is called on a
        // new, idle player even while audio is already playing.
        release();
        try {
            mp.setDataSource(url);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置音频流的类型
            // Preparation runs in the background and this call returns at once; playback begins
            // only in onPrepared.
            mp.prepareAsync();

            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer player) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mp.start();//开始播放
                        }
                    });
                }
            });
        } catch (IOException e) {
            // A bad data source is only logged, so nothing plays and no message is shown.
            e.printStackTrace();
        }
    }


    /**
     * Always leaves mp holding a new MediaPlayer, even when it was null.
     */
    private void release() {
        if (mp != null) {
            mp.stop();//停止播放
            mp.reset();//重置
            mp.release();//释放占用的资源
        }
        mp = new MediaPlayer();
    }
    @Override
    public void onDestroy() {
        // Stops and frees the player when the fragment is destroyed; mp is null afterwards.
        mp.stop();
        mp.release();
        mp = null;
        super.onDestroy();

    }
    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        /**
         * setData keeps the list it is given as this field, replacing the previous one whole.
         */
        private List<HistorySQL> data = new ArrayList<>();
        public List<HistorySQL> getData() {
            return data;
        }
        public void setData(List<HistorySQL> data) {
            this.data = data;
            // Empty data shows the empty notice and hides the history panel, otherwise the
            // reverse; the result panel is hidden either way.
            llEmpty.setVisibility(data.size() == 0?View.VISIBLE:View.GONE);
            llHistory.setVisibility(data.size() == 0?View.GONE:View.VISIBLE);
            llFanyi.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
        /**
         * Marks exactly one row as selected so only its delete icon shows: with three rows and
         * position 1, rows 0 and 2 become false and row 1 true. A position outside the list
         * throws.
         */
        public void initOnClick(int position){
            for(int index = 0;index<data.size();index++){
                data.get(index).setOnClick(false);
            }
            data.get(position).setOnClick(true);
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.item_home_layout,parent ,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final HistorySQL history = getData().get(position);
            holder.tvTitle.setText(history.getTitle());
            holder.tvSubtitle.setText(history.getSubTitle());
            holder.ivDel.setVisibility(history.isOnClick()?View.VISIBLE:View.GONE);
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes this row's record through LitePal, then rebuilds the list from
                    // DBHelper rather than removing the item in place.
                    getData().get(position).delete();
                    setData(DBHelper.getAllHistory());
                }
            });
            holder.llLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the stored result for this row without a network request, and saves it
                    // again through DBHelper.
                    initFanYi(history);
                }
            });
            holder.llLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    initOnClick(position);
                    // Consumes the long press, so the row's click (initFanYi) does not also fire
                    // when the finger lifts and the delete icon stays in view.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return getData().size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_subtitle)
            TextView tvSubtitle;
            @BindView(R.id.iv_del)
            ImageView ivDel;
            @BindView(R.id.ll_layout)
            LinearLayout llLayout;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }

    /**
     * Runs from the search thread and from a row click. The database save and the mInterpret
     * update happen on the calling thread; only the view changes are posted to the UI thread.
     */
    private void initFanYi(final HistorySQL history) {
        DBHelper.saveHistory(history);
        mInterpret = history.getSubTitle();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                llEmpty.setVisibility(View.GONE);
                llFanyi.setVisibility(View.VISIBLE);
                llHistory.setVisibility(View.GONE);
                // Putting the title into the box fires onTextChanged; with non-blank text that
                // only shows the clear icon, so the result panel stays visible.
                etInput.setText(history.getTitle());
                tvYiwen.setText(history.getSubTitle());
                // Phrases are hidden when empty, e.g. after a search whose page had no wordGroup
                // elements.
                llDuanyu.setVisibility(TextUtils.isEmpty(history.getContent())?View.GONE:View.VISIBLE);
                tvDuanyu.setText(history.getContent());
            }
        });
    }
}
