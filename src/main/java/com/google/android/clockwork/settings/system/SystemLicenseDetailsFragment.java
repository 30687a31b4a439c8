/*
 * Shows the license text of one library from one license file, taken from the "filename" and
 * "library" arguments. The view's list joins a header row with the library name and a paragraph
 * adapter. A background task looks the texts up in the SystemLicenseRepo and splits each text into
 * paragraphs. A second step on the main executor hands the resulting array to the adapter. The
 * pending future is kept in a field so that onDestroy can cancel it.
 */
package com.google.android.clockwork.settings.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.apps.wearable.settings.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A fragment that shows the license text of the selected library. */
public class SystemLicenseDetailsFragment extends Fragment {
  /**
   * The main-thread stage of the load. Cancelling it in onDestroy skips the adapter update if the
   * background lookup finishes later; with no interrupt, the lookup itself still runs to the end.
   */
  public CompletableFuture mFuture;
  /**
   * Created in onViewCreated and filled only on the main thread once loading completes.
   */
  public LicenseParagraphAdapter mParagraphAdapter;
  // Used instead of the shared SystemLicenseRepo instance when set.
  public SystemLicenseRepo mLicenseRepoForTesting;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.watch_system_licenses_list, container, false);
  }

  @Override
  public void onDestroy() {
    mFuture.cancel(/* mayInterruptIfRunning= */ false);
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // The arguments are the same "filename" and "library" extras that
    // SystemLicenseLibrariesFragment puts on each of its items.
    mParagraphAdapter = new LicenseParagraphAdapter();
    String fileName = requireArguments().getString("filename");
    String library = requireArguments().getString("library");

    SimpleTextHeaderAdapter headerAdapter = new SimpleTextHeaderAdapter();
    headerAdapter.mHeader = library;
    headerAdapter.mLayoutResId = R.layout.watch_license_view_header_item;

    RecyclerView licenseList = view.requireViewById(R.id.watch_system_licenses_list);
    // The ConcatAdapter puts the single header row above all paragraph rows.
    licenseList.setAdapter(new ConcatAdapter(headerAdapter, mParagraphAdapter));

    Executor mainExecutor = requireContext().getMainExecutor();
    // The repo is fetched with a blocking call, so the lookup and splitting run in supplyAsync
    // rather than on the main thread.
    mFuture =
        CompletableFuture.supplyAsync(
                () -> {
                  SystemLicenseRepo licenseFileRepo =
                      (mLicenseRepoForTesting == null)
                          ? SystemLicenseRepo.getInstanceBlocking()
                          : mLicenseRepoForTesting;
                  // A file name or library that is missing from the repo maps to null here and
                  // makes the task fail, so the adapter stays empty.
                  Map<String, Set<String>> libraryToContentIdMap =
                      licenseFileRepo.mFileNameToLibraryToContentIdMap.get(fileName);
                  Set<String> contentIdSet = libraryToContentIdMap.get(library);

                  // The texts are kept in the set's iteration order.
                  List<String> contentList = new ArrayList<>(contentIdSet.size());
                  for (String contentId : contentIdSet) {
                    String content = licenseFileRepo.mContentIdToFileContentMap.get(contentId);
                    contentList.add(content);
                  }

                  List<String> paragraphList = new ArrayList<>();
                  for (String content : contentList) {
                    // Join the \n separated lines of the license text into paragraphs, so that
                    // the text view can wrap them to its available width. An empty line ends
                    // the current paragraph.
                    String[] lines = content.split("\n");
                    List<String> paragraphs = new ArrayList<>(lines.length);
                    StringBuilder currentParagraphBuilder = new StringBuilder();
                    // Example: "A\nB\n\nC" gives "A", then "A B", then the blank line closes "A
                    // B\n", and "C" starts a new paragraph. Consecutive blank lines add nothing
                    // because appending an empty line to an empty builder leaves it empty.
                    for (int i = 0; i < lines.length; ++i) {
                      String line = lines[i].trim();
                      if (currentParagraphBuilder.length() == 0) {
                        currentParagraphBuilder.append(line);
                      } else if (line.length() == 0) {
                        currentParagraphBuilder.append('\n');
                        paragraphs.add(currentParagraphBuilder.toString());
                        currentParagraphBuilder.setLength(0);
                      } else {
                        currentParagraphBuilder.append(' ');
                        currentParagraphBuilder.append(line);
                      }
                    }
                    // The last paragraph is always added, even when the text ended with a blank
                    // line and the builder is empty.
                    paragraphs.add(currentParagraphBuilder.toString());
                    paragraphList.addAll(Arrays.asList(paragraphs.toArray(new String[0])));
                    // Three newline-only items act as spacing rows between the texts of different
                    // content ids.
                    paragraphList.add("\n");
                    paragraphList.add("\n");
                    paragraphList.add("\n");
                  }

                  return paragraphList.toArray(new String[0]);
                })
            .thenAcceptAsync(
                paragraphArray -> {
                  // This runs on the main executor because the adapter's data and
                  // notifyDataSetChanged must be touched on the UI thread.
                  mParagraphAdapter.mParagraphs = paragraphArray;
                  mParagraphAdapter.notifyDataSetChanged();
                },
                mainExecutor);
  }

  /**
   * Must be set before onViewCreated starts the load. The background task reads the field when it
   * runs.
   */
  public void setLicenseRepoForTesting(SystemLicenseRepo licenseRepo) {
    mLicenseRepoForTesting = licenseRepo;
  }

  private static class ViewHolder extends RecyclerView.ViewHolder {
    private TextView mParagraphView;

    public ViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  // Shows the license paragraphs as a list; all paragraphs are kept in memory.
  private static class LicenseParagraphAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Stays null until loading completes; getItemCount reports zero rows until then.
     */
    private CharSequence[] mParagraphs;

    @Override
    public int getItemCount() {
      return mParagraphs == null ? 0 : mParagraphs.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      holder.mParagraphView.setText(mParagraphs[position]);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      View view = inflater.inflate(R.layout.license_view_paragraph_item, parent, false);
      ViewHolder viewHolder = new ViewHolder(view);
      // The text view is looked up once per holder here, so binding only sets text.
      viewHolder.mParagraphView = view.requireViewById(R.id.license_paragraph);
      return viewHolder;
    }
  }
}
