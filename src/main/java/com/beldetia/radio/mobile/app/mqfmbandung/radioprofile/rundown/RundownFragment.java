/*
 * Shows one radio station's schedule for the day and its listener requests. When the view is
 * created, three independent Retrofit calls start: one for the current program header, one for the
 * rundown list and one for the request list. Each callback writes straight into views and adapters
 * held in fields. Requests sit in a SlidingLayer that the options menu opens and closes, and the
 * layer's callbacks keep the menu icon, the dimming view and isDoSomethinkOnBack in step. A sent
 * request appears at the top of the list once the current account arrives, and is taken back out
 * if the server rejects it.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.rundown;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.beldetia.radio.mobile.app.mqfmbandung.BaseFragment;
import com.beldetia.radio.mobile.app.mqfmbandung.R;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.Radio.SendRequest;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.CurrentDayPrograms;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.RadioProgram;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Request;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.model.entity.Rundown;
import com.beldetia.radio.mobile.app.mqfmbandung.apiclient.services.RadioService;
import com.beldetia.radio.mobile.app.mqfmbandung.radioprofile.request.RequestAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RundownFragment extends BaseFragment {

     private RadioService mRadioService;
     private String mRadioId;
     private String mRadioName;
     /**
      * Set only by the three-argument newInstance. When it is true, onCreateView toggles the
      * request layer as soon as the view is built, so the fragment starts with requests on screen.
      */
     private boolean isRequestAction = false;

     RecyclerView recyclerView, recyclerRequest;
     RundownAdapter rundownAdapter;
     TextView textPrimary, textsecondary;
     ImageView imgRunning, imgSend;
     SwipeRefreshLayout swipeRefreshLayout, swipeRequest;
     SlidingLayer slidingLayer;
     View slider;
     RequestAdapter requestAdapter;
     EditText editMesage;
     /**
      * Stays null until onCreateOptionsMenu runs, so the layer callbacks and setMenuDoneTint check
      * it before touching the icon.
      */
     private MenuItem mMenuDone;

     /**
      * Pull-to-refresh on the rundown list reloads the header, the rundown and the requests. Only
      * the rundown response stops this layout's spinner.
      */
     private SwipeRefreshLayout.OnRefreshListener onSwipe = new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
               PrepareData();
               getDataRundown();
               getRequest();
          }
     };

     /**
      * Pulling on the request list reloads the header and the requests but not the rundown.
      * getRequest's response stops this layout's spinner.
      */
     private SwipeRefreshLayout.OnRefreshListener onRequestSwipe = new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
               PrepareData();
               getRequest();
          }
     };

     /**
      * The dimming view is only visible while the layer is open, and tapping it closes the layer
      * with animation.
      */
     private View.OnClickListener onSLideClick = new View.OnClickListener() {
          @Override
          public void onClick(View view) {
               slidingLayer.closeLayer(true);
          }
     };

     /**
      * Keeps the screen in step with the request layer. On open, the dimming view appears,
      * isDoSomethinkOnBack is set and the menu item shows a close icon. On close, the icon goes
      * back to the comments icon. The back flag is cleared only in onClosed, once closing has
      * finished.
      */
     private SlidingLayer.OnInteractListener SlidingOnScroll = new SlidingLayer.OnInteractListener() {
          @Override
          public void onOpen() {
               slider.setVisibility(View.VISIBLE);
               isDoSomethinkOnBack = true;
               if(mMenuDone!=null) {
                    mMenuDone.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_24dp));
                    // The tint is applied to a drawable instance, so every newly set icon has to
                    // be tinted again or it keeps its own color.
                    setMenuDoneTint(getContext());
               }

          }

          @Override
          public void onShowPreview() {

          }

          @Override
          public void onClose() {
               slider.setVisibility(View.INVISIBLE);

               if(mMenuDone!=null) {
                    mMenuDone.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_comments));
                    setMenuDoneTint(getContext());
               }

          }

          @Override
          public void onOpened() {
          }

          @Override
          public void onPreviewShowed() {
          }

          @Override
          public void onClosed() {
               isDoSomethinkOnBack = false;
          }
     };

     public RundownFragment() {
          // Required empty public constructor
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // These keys are put in place by newInstance. A fragment built through the plain
          // constructor has null arguments, and this line then throws a NullPointerException.
          mRadioId = getArguments().getString("radioid");
          mRadioName = getArguments().getString("radioname");
          // This authenticated service is shared by the three loading calls. sendRequest creates
          // its own service.
          mRadioService = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext());
          // Without this, onCreateOptionsMenu is never called, and the menu item that toggles the
          // request layer never exists.
          setHasOptionsMenu(true);

     }

     @Override
     public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
          // Inflate the layout for this fragment
          View v = layoutInflater.inflate(R.layout.fragment_rundown, viewGroup, false);
          recyclerView = v.findViewById(R.id.rv_content);
          swipeRefreshLayout = v.findViewById(R.id.swipe_container);
          textPrimary = v.findViewById(R.id.txt_primary);
          textsecondary = v.findViewById(R.id.txt_secondary);
          imgRunning = v.findViewById(R.id.img_running);
          slidingLayer = v.findViewById(R.id.request_slide);
          slider = v.findViewById(R.id.slider);
          recyclerRequest = v.findViewById(R.id.rv_request);
          swipeRequest = v.findViewById(R.id.swipe_request);
          editMesage = v.findViewById(R.id.edit_new_comment);
          imgSend = v.findViewById(R.id.img_new_comment);

          recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
          recyclerRequest.setLayoutManager(new LinearLayoutManager(getContext()));
          rundownAdapter = new RundownAdapter(getContext());
          requestAdapter = new RequestAdapter(getContext());
          recyclerView.setAdapter(rundownAdapter);
          recyclerRequest.setAdapter(requestAdapter);

          swipeRefreshLayout.setOnRefreshListener(onSwipe);
          swipeRequest.setOnRefreshListener(onRequestSwipe);
          slider.setOnClickListener(onSLideClick);

          slidingLayer.setOnInteractListener(SlidingOnScroll);
          // Starts hidden to match a closed layer; onOpen shows it and onClose hides it again.
          slider.setVisibility(View.INVISIBLE);
          getBaseActivity().setFragment(this);
          // With dragging turned off, the layer moves only through the menu item, a tap on the
          // dimming view, back presses and the initial request flag.
          slidingLayer.setSlidingEnabled(false);

          imgSend.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    sendRequest();
               }
          });

          // The three calls run in parallel and their responses may arrive in any order. Each
          // response touches only its own views, so the order does not matter.
          PrepareData();
          getDataRundown();
          getRequest();

          if(isRequestAction){
               if(slidingLayer.isOpened()){
                    slidingLayer.closeLayer(true);
               }else{
                    slidingLayer.openLayer(true);
               }
          }

          return v;
     }

     /**
      * Fills the header from today's programs. A negative active index means nothing is on air, so
      * the station name and a "not active" text are shown. Otherwise the active index selects the
      * program directly; for example, an index of 2 shows programs.get(2). That program's name and
      * description are shown, plus its cover cropped to 150x150 when the cover URL is non-empty.
      * An unsuccessful or failed call leaves the header as it was.
      */
     private void PrepareData(){

          mRadioService.getCurrentDayPrograms(mRadioId).enqueue(new Callback<CurrentDayPrograms>() {
               @Override
               public void onResponse(Call<CurrentDayPrograms> call, Response<CurrentDayPrograms> response) {
                    if(response.isSuccessful()){
                         CurrentDayPrograms currentDayPrograms = response.body();
                         if(currentDayPrograms.getActiveIndex()<0) {
                              textsecondary.setText(R.string.not_active);
                              textPrimary.setText(mRadioName);
                         }else{
                              RadioProgram activeProgram = currentDayPrograms.getPrograms().get(currentDayPrograms.getActiveIndex());
                              textsecondary.setText(activeProgram.getDescription());
                              textPrimary.setText(activeProgram.getName());
                              if(activeProgram.getCover()!=null&&!activeProgram.getCover().isEmpty()){
                                   Glide.with(RundownFragment.this).load(activeProgram.getCover())
                                           .apply(new RequestOptions().override(150, 150).centerCrop())
                                           .into(imgRunning);
                              }
                         }
                    }
               }

               @Override
               public void onFailure(Call<CurrentDayPrograms> call, Throwable t) {

               }
          });

     }

     /**
      * Replaces the whole rundown list with the response body. The spinner stops on any response,
      * even an HTTP error, but when the body is null the old rows stay in place.
      */
     private void getDataRundown() {
          mRadioService.getRundown(mRadioId).enqueue(new Callback<List<Rundown>>() {
               @Override
               public void onResponse(Call<List<Rundown>> call, Response<List<Rundown>> response) {
                    List<Rundown> itemList = response.body();
                    swipeRefreshLayout.setRefreshing(false);

                    if(itemList !=null){
                         rundownAdapter.clearAll();
                         rundownAdapter.add(itemList);
                    }
               }

               @Override
               public void onFailure(Call<List<Rundown>> call, Throwable t) {

               }
          });

     }

     /**
      * On any response, stops the request spinner and swaps the adapter's contents for the
      * server's list.
      */
     private void getRequest() {
          mRadioService.getRequest(mRadioId).enqueue(new Callback<List<Request>>() {
               @Override
               public void onResponse(Call<List<Request>> call, Response<List<Request>> response) {
                    swipeRequest.setRefreshing(false);
                    requestAdapter.clearAll();
                    requestAdapter.add(response.body());
               }

               @Override
               public void onFailure(Call<List<Request>> call, Throwable t) {

               }
          });
     }

     @Override
     public void deleteSelected(int i) {

     }

     @Override
     public void CallCallbackFinishLoadRemove() {
          removeCallbackFinishLoad(requestAdapter);
          removeCallbackFinishLoad(rundownAdapter);
     }

     /**
      * The id and name go into the arguments bundle that onCreate reads. Android keeps this bundle
      * when it recreates the fragment, unlike plain fields.
      */
     public static RundownFragment newInstance(String prmRadioid, String radioname) {

          Bundle args = new Bundle();
          RundownFragment fragment = new RundownFragment();
          args.putString("radioid", prmRadioid);
          args.putString("radioname", radioname);
          fragment.setArguments(args);
          return fragment;

     }

     /**
      * Unlike the id and name, the request flag is stored in a field, not in the arguments bundle.
      */
     public static RundownFragment newInstance(String prmRadioid, String radioname, boolean request) {

          Bundle args = new Bundle();
          RundownFragment fragment = new RundownFragment();
          args.putString("radioid", prmRadioid);
          args.putString("radioname", radioname);
          fragment.setArguments(args);
          fragment.isRequestAction = request;
          return fragment;

     }

     @Override
     public boolean isMenuSearchVisible() {
          return false;
     }

     /**
      * mutate() gives this icon its own drawable state. The white SRC_IN filter therefore recolors
      * only this menu item, not other places that use the same drawable resource.
      */
     private void setMenuDoneTint(Context baseActivity) {
          if (mMenuDone != null) {
               mMenuDone.getIcon().mutate().
                       setColorFilter(ContextCompat.getColor(baseActivity, R.color.white),
                               PorterDuff.Mode.SRC_IN);
          }
     }

     /**
      * The menu can be built while the layer is already open. In that case the icon switches to
      * close right away, because the interact listener only updates it on later open and close
      * events.
      */
     @Override
     public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater menuInflater) {
          menuInflater.inflate(R.menu.menu_mesage, menu);
          mMenuDone = menu.findItem(R.id.action_mesage);

          if(slidingLayer.isOpened()){
               mMenuDone.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_close_24dp));
          }

          setMenuDoneTint(getContext());
     }

     /**
      * The message item toggles the layer, and the icon swap follows through the interact
      * listener. Any other item returns false, so other handlers can process it.
      */
     @Override
     public boolean onOptionsItemSelected(@NotNull MenuItem item) {
          int itemId = item.getItemId();
          if (itemId == R.id.action_mesage) {


               if(slidingLayer.isOpened()){
                    slidingLayer.closeLayer(true);
               }else{
                    slidingLayer.openLayer(true);
               }

               return true;
          }
          return false;
     }

     @Override
     public String getFragmentTitle(Context context) {
          return mRadioName;
     }

     /**
      * Closes an open layer and clears isDoSomethinkOnBack at once, rather than waiting for
      * onClosed to do it.
      */
     @Override
     public void onBackPressed() {
          if(slidingLayer.isOpened()){
               slidingLayer.closeLayer(true);
               isDoSomethinkOnBack = false;
          }
     }

     /**
      * Posts the typed text as a request and shows it before the server confirms. Text of 10
      * characters or fewer is refused: "hello there" (11 characters) is sent, while "good night"
      * (10) only shows a toast. The field is cleared right away. Two calls then run independently:
      * one fetches the current account to build a local row, and one sends the text to the server.
      */
     private void sendRequest(){
          final String message = editMesage.getText().toString();
          if(message.length()<=10){
               Toast.makeText(getContext(), "Message too short.", Toast.LENGTH_SHORT).show();
               return;
          }
          getBaseActivity().hideKeyBoard();
          editMesage.setText("");
          Toast.makeText(getContext(), "Sending message...", Toast.LENGTH_SHORT).show();

          AuthenticationUtils.getCurrentAccount(getContext(), new Callback<Account>() {
               @Override
               public void onResponse(Call<Account> call, Response<Account> response) {
                    // Without an account body no local row is added, although the server call
                    // still goes ahead. The sender line takes the form "First Last - username".
                    Account account = response.body();
                    if(account == null){
                         return;
                    }
                    Request request = new Request();
                    request.setRadioId(mRadioId);
                    request.setContent(message);
                    request.setSender(account.getFirstName()+" "+account.getLastName()+" - "+account.getUsername());
                    request.setImage(account.getCoverImageMedium());
                    // Inserting at position 0 and scrolling there puts the new request at the
                    // visible top of the list.
                    requestAdapter.add(request, 0);
                    recyclerRequest.smoothScrollToPosition(0);
               }

               @Override
               public void onFailure(Call<Account> call, Throwable t) {

               }
          });

          RadioService radioService = ServiceGenerator.createServiceWithAuth(RadioService.class, getContext());
          Call<Void> requestCall = radioService.sendRequest(mRadioId, new SendRequest(message));
          // On rejection or network failure the message is restored to the text field so it can be
          // sent again. The local row is removed only if it is still at the top.
          requestCall.enqueue(new Callback<Void>() {
               @Override
               public void onResponse(Call<Void> call, Response<Void> response) {
                    if(response.isSuccessful()){
                         Toast.makeText(getContext(), "Message sent.", Toast.LENGTH_SHORT).show();
                    }else {
                         Toast.makeText(getContext(), "Failed to send message.", Toast.LENGTH_SHORT).show();
                         if(requestAdapter.getItemCount()>0){
                              // Checking the count and matching the content stops this from
                              // removing a different request, such as one loaded by a refresh,
                              // from the top.
                              if(requestAdapter.get(0).getContent().equals(message)){
                                   requestAdapter.remove(0);
                                   editMesage.setText(message);
                              }
                         }
                    }
               }

               @Override
               public void onFailure(Call<Void> call, Throwable t) {
                    Toast.makeText(getContext(), "Failed to send message.", Toast.LENGTH_SHORT).show();
                    if(requestAdapter.getItemCount()>0){
                         if(requestAdapter.get(0).getContent().equals(message)){
                              requestAdapter.remove(0);
                              editMesage.setText(message);
                         }
                    }
               }
          });
     }

}
