/*
 * Shows the download list, with one row for each ungrouped download and one row for each download
 * group, and keeps it in step with a bound download service. When the view is created, it reads
 * every group from the default Fetch instance to build the first list, sorted by creation time. It
 * then binds the download and FFmpeg services and sets callbacks on the download service that add,
 * refresh or remove rows on the UI thread. Merge results arrive as EventBus MessageEvent objects
 * while the fragment is started. Rows are matched only by id, so download ids and group ids share
 * one lookup in the adapter's list.
 */
package com.example.garterio.view.downloads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.example.garterio.helper.FileUtil
import com.example.garterio.ads.AdsManager
import com.example.garterio.view.BaseFragment
import com.example.garterio.view.MainViewModel
import com.example.garterio.view.downloads.model.MessageEvent
import com.example.garterio.view.folders.FoldersFragmentLambda13
import com.google.android.gms.ads.AdView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.garterio.hammel.databinding.FragmentDownloadsBinding
import com.orhanobut.hawk.Hawk
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.model.FetchGroupInfo
import com.tonyodev.fetch2core.Func
import gyoom.hammel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the adapter's action handler. The adapter is created in onViewCreated, so any method
 * that touches adapter must not run before that.
 */
class DownloadsFragment : BaseFragment(), DownloadAdapter.AdapterActions {

    private lateinit var fetch: Fetch
    private val viewModel: DownloadsViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    private var _binding: FragmentDownloadsBinding? = null
    /**
     * Collects the rows read from Fetch. It is cleared at each onViewCreated before reloading and
     * is then handed to the adapter.
     */
    private val downloads = ArrayList<DownloadAdapter.DownloadData>()

    lateinit var  adapter : DownloadAdapter
    lateinit var attachedContext : Context
    lateinit var manager:ReviewManager

    @JvmField
    val TAG = "DownloadsFragment"

    @JvmField
    var downloadService : DownloadService? = null


    val idMap = HashMap<Int, Int>()

    /**
     * Shows the empty-list placeholder when the adapter has no rows and hides it otherwise. It
     * needs both adapter and _binding to be set, so it only works between onViewCreated and the
     * destruction of the view.
     */
    fun checkDownloads(){
        if (adapter.downloads.isEmpty())
            FileUtil.show(_binding!!.emptyDownloads)
        else
            FileUtil.hide(_binding!!.emptyDownloads)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDownloadsBinding.inflate(inflater, container, false)

        return _binding!!.getRoot()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    /**
     * Status 1 marks the group as merging. Status 0 ends merging, redraws the row and shows an
     * error alert. Status 2 ends merging, reports success, refreshes the files list and may ask
     * for a rating. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(merge: MessageEvent) {
        Log.d(TAG, merge.toString())
        val groupId = merge.groupId
        when (merge.status) {
            1-> {
                adapter.setGroupMerging(groupId, true)
            }
            0 -> {
                adapter.setGroupMerging(groupId, false)
                // Only the first row with the group id is redrawn. The loop stops there.
                for (index in adapter.downloads.indices) {
                    if (adapter.downloads[index].id == groupId) {
                        adapter.notifyItemChanged(index)
                        break
                    }
                }

                val err = attachedContext.getString(R.string.error)
                val desc = err
                FileUtil.showAlerter(R.color.red,R.drawable.error,this,desc)
            }
            2 -> {
                adapter.setGroupMerging(groupId, false)

                val desc = attachedContext.getString(R.string.file_mereged_successfully)
                FileUtil.showAlerter(this,desc)

                // postValue lets any observer of forceUpdateFiles in the activity's shared view
                // model reload its file list.
                mainViewModel.forceUpdateFiles.postValue(true)

                // The stored flag defaults to false. showDialogAskUserAboutApp sets it, so the
                // prompt appears at most once per install.
                if (!Hawk.get<Boolean>("AskUserAboutApp",false)) {
                    showDialogAskUserAboutApp()
                }
            }
        }
    }

    override fun onStart() {
        // The subscriber is not marked sticky, so a merge result that was posted sticky while the
        // fragment was stopped is fetched here by hand after registering.
        EventBus.getDefault().register(this)

        val event = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
        if (event != null) {
            onMessageEvent(event)
            // Consume the sticky event so it is handled only once
            EventBus.getDefault().removeStickyEvent(event)
        }

        super.onStart()
    }

    override fun onStop() {
        // This pairs with register in onStart. Non-sticky events posted while stopped are not
        // seen.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // attachedContext is normally set in onAttach. This is a fallback so the review manager
        // below always gets a context.
        if (!::attachedContext.isInitialized){
            attachedContext = requireContext()
        }
        manager = ReviewManagerFactory.create(attachedContext)

        // Every time a binder is delivered, all callbacks on the service are replaced. Each
        // callback gets either one download or a group. When the download is null, the group
        // argument is dereferenced with !! and must not be null.
        viewModel.downloadServiceBinder.observe(viewLifecycleOwner, Observer<DownloadService.LocalBinder> { binder ->
            Log.e(TAG, "onChanged: bound to downloading service")
            downloadService = binder.service

            // Added and queued events take the same path: a row is added if none has this id, and
            // then refreshed.
            downloadService!!.onAdded = { download, multiple ->
                if (download != null){
                    handleSingleOrGroup(download,multiple,0)
                }else{
                    handleSingleOrGroup(null,multiple,0)
                }
            }

            downloadService!!.onQueued = { download, multiple ->
                if (download != null) {
                    handleSingleOrGroup(download, multiple,1)
                } else {
                    handleSingleOrGroup(null, multiple,1)
                }
            }

            // Completion refreshes the row and may also trigger the files refresh and the rating
            // prompt.
            downloadService!!.onCompleted = { download, multiple ->
                handleCompleted(download,multiple)
            }

            // Error, pause and resume only refresh rows that already exist. They never add one.
            downloadService!!.onError = { download, multiple ->
                if (download != null) {
                    updateSingle(download)
                } else {
                    updateGroup(multiple!!)
                }
            }

            // Only progress passes a real eta and speed. All other updates reset both to 0 through
            // the default arguments.
            downloadService!!.onProgress = { download, multiple, etaInMilliSeconds, downloadedBytesPerSecond ->
                if (download != null){
                    updateSingle(download, etaInMilliSeconds, downloadedBytesPerSecond)
                }else{
                    updateGroup(multiple!!, etaInMilliSeconds, downloadedBytesPerSecond)
                }
            }

            downloadService!!.onPaused = { download, multiple ->
                if (download != null) {
                    updateSingle(download)
                } else {
                    updateGroup(multiple!!)
                }
            }

            downloadService!!.onResumed = { download, multiple ->
                if (download != null) {
                    updateSingle(download)
                } else {
                    updateGroup(multiple!!)
                }
            }

        })

        viewModel.FFmpegServiceBinder.observe(viewLifecycleOwner, Observer<FFmpegService.LocalBinder> {
            Log.e(TAG, "onChanged: bound to FFmpeg service")
        })

        // A subscribed user gets the ad view hidden. Otherwise the ad is shown and loaded only if
        // canLoadAds already holds true.
        mainViewModel.isSubscribed.observe(viewLifecycleOwner){
            if (it)
                _binding!!.adView.visibility = View.GONE
            else{
                if (mainViewModel.canLoadAds.value == true) {
                    _binding!!.adView.visibility = View.VISIBLE
                    _binding!!.adView.loadAd(AdsManager.adRequest)
                }
            }
        }

        // This path reads the subscription state from the stored Hawk flag, not from isSubscribed.
        // A false canLoadAds leaves the ad view as it is.
        mainViewModel.canLoadAds.observe(viewLifecycleOwner){
            if (it) {
                if (!Hawk.get<Boolean>("is_subscribed",false)) {
                    _binding!!.adView.loadAd(AdsManager.adRequest)
                    _binding!!.adView.visibility = View.VISIBLE
                } else {
                    _binding!!.adView.visibility = View.GONE
                }
            }
        }


        val ctx = requireActivity()

        adapter = DownloadAdapter(ctx)
        adapter.adapterActions = this

        adapter.onRefreshDownloads = {
            checkDownloads()
        }


        (_binding!!.downloadsRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        _binding!!.downloadsRecycler.apply {
            setLayoutManager(LinearLayoutManager(requireActivity()))
            adapter = this@DownloadsFragment.adapter
        }


        downloads.clear()
        fetch = Fetch.getDefaultInstance()

        // Fetch answers asynchronously. For each group, the callback appends rows, re-sorts the
        // whole list and resets the adapter. Group id 0 is treated as ungrouped, so each of its
        // downloads gets its own row. Every other group id gets a single row.
        fetch.getAllGroupIds(Func{
            it.forEach {
                fetch.getFetchGroup(it.toInt(), Func {

                    if (it.id == 0){
                        it.downloads.forEach {
                            downloads.add(singleRow(it))
                        }
                    }else{
                        downloads.add(groupRow(it))
                    }
                    // Sorts oldest first by created. For example, rows created at 300, 100 and 200
                    // end up ordered 100, 200, 300. sortedWith is stable, so equal times keep
                    // their order.
                    val newList = downloads.sortedWith { o1, o2 -> o1!!.created.compareTo(o2!!.created) }
                    downloads.clear()
                    downloads.addAll(newList)

                    adapter.downloads = downloads
                    adapter.notifyDataSetChanged()
                    // The hook calls checkDownloads, which updates the placeholder once data has
                    // arrived.
                    if (adapter.onRefreshDownloads != null)
                        adapter.onRefreshDownloads!!.invoke()
                })

            }
        })


        val startDownloadService = Intent(activity, DownloadService::class.java)

        // BIND_AUTO_CREATE creates the service if it is not running. The binding is made after the
        // binder observers above are registered.
        requireActivity().bindService(
            startDownloadService,
            viewModel.downloadingServiceConnection,
            Context.BIND_AUTO_CREATE
        )

        val startFFService = Intent(activity, FFmpegService::class.java)
        requireActivity().bindService(startFFService, viewModel.ffmpegServiceConnection, Context.BIND_AUTO_CREATE)

        // This runs before the Fetch callbacks deliver rows. The onRefreshDownloads hook checks
        // again when they do.
        checkDownloads()


    }

    /** The row of a download that belongs to no group. */
    private fun singleRow(download: Download): DownloadAdapter.DownloadData {
        val downloadData = DownloadAdapter.DownloadData()
        downloadData.id = download.id
        downloadData.downloadSize = download.total
        downloadData.download = download
        downloadData.created = download.created
        return downloadData
    }

    /** The one row of a whole group. */
    private fun groupRow(group: FetchGroupInfo): DownloadAdapter.DownloadData {
        val downloadData = DownloadAdapter.DownloadData()
        downloadData.id = group.id
        downloadData.downloadGroup = group
        // The group's size is the sum of its downloads' totals. For example, totals of 300 and 700
        // give 1000.
        var downloadSize = 0L
        group.downloads.forEach {
            downloadSize += it.total
        }
        downloadData.downloadSize = downloadSize
        downloadData.downloadsCount = group.downloads.size
        // The creation time comes from the first download, so the group must have at least one
        // download.
        downloadData.created = group.downloads[0].created
        return downloadData
    }

    /**
     * Service callbacks are moved onto the UI thread. The isAdded check comes first because
     * requireActivity throws when detached, so events that arrive while detached are dropped. New
     * rows are appended at the end whatever their creation time.
     */
    private fun handleSingleOrGroup(download: Download?, multiple: FetchGroupInfo?, status: Int){
        if (download != null) {
            if (isAdded)
                requireActivity().runOnUiThread {

                    // The id check keeps repeated added or queued events from creating duplicate
                    // rows.
                    if (adapter.downloads.none { it.id == download.id }) {
                        adapter.downloads.add(singleRow(download))
                        adapter.notifyItemInserted(adapter.downloads.size - 1)
                        if (_binding != null) checkDownloads()
                    }
                    updateSingle(download)


                }
        } else {
            multiple!!.let {
                if (isAdded)
                    requireActivity().runOnUiThread {

                        // A group with no downloads gets no row. This also keeps groupRow from
                        // reading the first element of an empty list.
                        if (adapter.downloads.none { it.id == multiple.id } && multiple.downloads.isNotEmpty()) {
                            adapter.downloads.add(groupRow(multiple))
                            adapter.notifyItemInserted(adapter.downloads.size - 1)
                            if (_binding != null) checkDownloads()
                        }
                        updateGroup(multiple)

                    }
            }
        }
    }

    /**
     * The files refresh happens only while the fragment is attached. The rating prompt can follow
     * only a single-download completion; a completed group just refreshes its row.
     */
    private fun handleCompleted(download: Download?, multiple: FetchGroupInfo?){
        if (isAdded)
            mainViewModel.forceUpdateFiles.postValue(true)

        if (download != null) {


            updateSingle(download)

            if (!Hawk.get<Boolean>("AskUserAboutApp",false)) {
                showDialogAskUserAboutApp()
            }
        } else {
            multiple!!.let {
                updateGroup(multiple)

            }
        }
    }

    /**
     * Both update wrappers hop onto the UI thread and do nothing while detached. eta and speed
     * default to 0.
     */
    private fun updateSingle(download: Download, eta: Long = 0, downloadedBytesPerSecond: Long = 0) {
        if (isAdded)
            requireActivity().runOnUiThread {

                updateSingleInternal(download, eta, downloadedBytesPerSecond)

            }
    }

    private fun updateGroup(multiple: FetchGroupInfo, eta: Long = 0, downloadedBytesPerSecond: Long = 0) {
        if (isAdded)
            requireActivity().runOnUiThread {

                updateGroupInternal(multiple, eta, downloadedBytesPerSecond)

            }

    }

    /**
     * Searches linearly for the first row with this id. A removed or deleted status drops the row.
     * Any other status stores the new state and redraws the row. Returning right after removeAt
     * stops the loop from walking the shifted list.
     */
    private fun updateSingleInternal(download: Download, eta: Long, downloadedBytesPerSecond: Long){

        adapter.downloads.forEachIndexed { index, downloadData ->

            if (downloadData.id == download.id){
                when(download.status){
                    Status.REMOVED, Status.DELETED->{
                        adapter.downloads.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    else -> {
                        downloadData.download = download
                        downloadData.eta = eta
                        downloadData.downloadedBytesPerSecond = downloadedBytesPerSecond
                        // The size is filled only while it is zero or negative. After that the
                        // first positive total is kept.
                        if (downloadData.downloadSize <= 0){
                            downloadData.downloadSize = download.total
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
                return
            }
        }
    }

    /**
     * On each update the group's download count, eta and speed are refreshed. The size is summed
     * from the downloads only while it is not yet positive.
     */
    private fun updateGroupInternal(multiple: FetchGroupInfo, eta: Long, downloadedBytesPerSecond: Long) {

        adapter.downloads.forEachIndexed { index, downloadData ->
            if (downloadData.id == multiple.id){
                downloadData.downloadGroup = multiple
                downloadData.downloadsCount = multiple.downloads.size
                downloadData.eta = eta
                if (downloadData.downloadSize <= 0){
                    var downloadSize = 0L
                    multiple.downloads.forEach {
                        downloadSize += it.total
                    }
                    downloadData.downloadSize = downloadSize
                }
                downloadData.downloadedBytesPerSecond = downloadedBytesPerSecond
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    override fun onResume() {

        super.onResume()

    }

    override fun onPause() {

        super.onPause()

    }

    /**
     * The flag is stored before the dialog is shown, so choosing no still ends future prompts.
     * Neither dialog can be cancelled, so the user must pick an answer.
     */
    fun showDialogAskUserAboutApp(){

        if (!isAdded) return
        if (!::attachedContext.isInitialized) return
        val alertDialog = AlertDialog.Builder(requireActivity())

        Hawk.put("AskUserAboutApp",true)

        alertDialog.setTitle(getString(R.string.is_app_good))
        alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->
            val activity = requireActivity()
            // The review flow is launched only if the request succeeds. A failed request is
            // only logged.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener(FoldersFragmentLambda13(this, activity, 1))
        }
        // Choosing no opens a second dialog that offers to send feedback by email.
        alertDialog.setNegativeButton(getString(R.string.no)) { _, _ ->

            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setTitle(getString(R.string.till_us_about_your_problem))
            alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->

                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:feedback@mail.example")
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")

                // If no app handles the mailto intent, startActivity throws. The exception is
                // ignored and the dialog simply closes.
                try {
                    startActivity(emailIntent)
                } catch (e: Exception) {
                }
            }
            alertDialog.setNegativeButton(getString(R.string.no)){ dialog, _ ->

            }
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * isGroup decides whether Fetch removes one download or a whole group, and which Hawk keys are
     * cleared. Only the first row with the id is removed from the list, and then the placeholder
     * is checked again.
     */
    fun deleteConfirmationDialog(id: Int,isGroup : Boolean){


        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setTitle(getString(R.string.do_you_want_delete_this_file))
        alertDialog.setPositiveButton(getString(R.string.yes)) { _, _ ->
            if (!isGroup) {

                fetch.remove(id)

                for (index in adapter.downloads.indices) {
                    if (adapter.downloads[index].id == id){
                        adapter.downloads.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        if (adapter.onRefreshDownloads != null)
                            adapter.onRefreshDownloads!!.invoke()

                        break
                    }
                }

                // For a single download, the stored value sits under the id as a string. It is
                // deleted only when that value is a non-empty string.
                val allkeys = Hawk.get<String>(id.toString(),"")
                if (allkeys.isNotEmpty())
                    Hawk.delete(id.toString())

            }else{

                fetch.removeGroup(id)

                for (index in adapter.downloads.indices) {
                    if (adapter.downloads[index].id == id){
                        adapter.downloads.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        if (adapter.onRefreshDownloads != null)
                            adapter.onRefreshDownloads!!.invoke()

                        break
                    }
                }

                // For a group, two keys are cleared: the id and the id with the suffix _commands.
                // Both are deleted only when the plain id key exists.
                if (Hawk.contains(id.toString())) {
                    Hawk.delete(id.toString())
                    Hawk.delete("${id}_commands")
                }
            }
        }
        alertDialog.setNegativeButton(getString(R.string.no)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialog.show()
    }

}
