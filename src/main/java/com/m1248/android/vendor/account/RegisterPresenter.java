/*
 * Binds a mobile number to the signed-in account and then signs in again with that number.
 * requestVerifyCode picks a delivery type and level from a six-step cycle kept in requestCount.
 * bindMobile runs a chain of calls: the bind call, then signIn, which stores the new token, user
 * and partner, then loadSicList, which records whether any sic entries exist and reports success
 * to the view. The wait dialog shown in bindMobile stays up across the chain and is hidden by the
 * step that ends it. Each callback checks the view before touching it, because a response can
 * arrive after the screen has gone.
 */
package com.m1248.android.vendor.account;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.m1248.android.vendor.Application;
import com.m1248.android.vendor.api.ApiServiceClient;
import com.m1248.android.vendor.api.BaseCallbackClient;
import com.m1248.android.vendor.api.ResultClient;
import com.m1248.android.vendor.api.response.EmptyResultClientResponse;
import com.m1248.android.vendor.api.response.GetRegResultResponse;
import com.m1248.android.vendor.api.response.GetSicListResultResponse;
import com.m1248.android.vendor.api.response.SignUpResultClientResponse;
import com.m1248.android.vendor.api.result.SignUpResult;
import com.m1248.android.vendor.model.ShopSic;
import com.m1248.android.vendor.model.User;

import java.util.List;

public class RegisterPresenter extends MvpBasePresenter<RegisterView> implements RegisterPresenterContract {
    /**
     * Position in the six-step delivery cycle, from 0 to 5. Only non-backup requests advance it,
     * and it wraps to 0 after 5.
     */
    private int requestCount;

    @Override
    public void requestBindCode(String mobile) {
        // Delegates as a non-backup request, so each bind-code request also advances the cycle.
        requestVerifyCode(mobile, false);
    }

    @Override
    public void requestVerifyCode(String mobile, boolean backup) {
        final RegisterView view= getView();
        ApiServiceClient client= view.createApiService(ApiServiceClient.class);
        //依次重新验证
        String type = "text";
        String level = "10";
        // Traced from a new presenter: the first call sends text/10 and moves the count to 1, the
        // second sends voice/10, the sixth sends voice/30 and resets the count to 0, so the
        // seventh starts again at text/10.
        switch (requestCount) {
            case 0:
                type = "text";
                level = "10";
                break;
            case 1:
                type = "voice";
                level = "10";
                break;
            case 2:
                type = "text";
                level = "20";
                break;
            case 3:
                type = "voice";
                level = "20";
                break;
            case 4:
                type = "text";
                level = "30";
                break;
            case 5:
                type = "voice";
                level = "30";
                break;
        }
        // A backup request always uses voice/10 and leaves requestCount untouched, so the next
        // normal request resumes the cycle where it stopped.
        if (backup) {
            type = "voice";
            level = "10";
        } else {
            requestCount++;
            if (requestCount > 5) {
                requestCount = 0;
            }
        }
        // Computed after the backup override, so the view is told which channel was actually
        // requested.
        final boolean isVoice= "voice".equals(type);
        view.startRequestingCode();
        client.getBindCode(mobile, type, level, Application.getAccessToken(),
                Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleCodeResponse((GetRegResultResponse) client);
            }

            public void handleCodeResponse(GetRegResultResponse response) {
                // The view was captured when the request started, so it is checked again here
                // before the result is shown.
                if(view==null||!view.isAvailable()) return;
                view.executeRequestSuccess(response.getData(), isVoice);
            }

            @Override
            public void onError(int errorCode, String message) {
                if(view!=null&&view.isAvailable()) {
                    view.executeRequestCodeFailure(message);
                }
            }
        });
    }

    @Override
    public void bindMobile(final String mobile, String code, final String password) {
        // The view is used directly without an attach check, so this must be called while the view
        // is attached.
        final RegisterView view= getView();
        ApiServiceClient client= view.createApiService(ApiServiceClient.class);
        view.showWaitDialog();
        // The API takes password before code, which is the reverse of this method's parameter
        // order.
        client.bindMobile(mobile, password, code, Application.getAccessToken(),
                Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleBindResponse((EmptyResultClientResponse) client);
            }

            public void handleBindResponse(EmptyResultClientResponse response) {
                if(view==null||!view.isAvailable()) return;
                // Only the mobile field of the cached user changes, and it is written back before
                // signing in again.
                User currentUser= Application.getCurrentUser();
                currentUser.setMobile(mobile);
                Application.setCurrentUser(currentUser);
                // The wait dialog is not hidden here; signIn and loadSicList hide it when the
                // chain ends.
                signIn(mobile, password);
            }

            @Override
            public void onError(int errorCode, String message) {
                if(view==null||!view.isAvailable()) return;
                view.hideWaitDialog();
                Application.showToastShort(message);
            }
        });
    }

    private void signIn(final String mobile, String password) {
        final RegisterView view= getView();
        view.createApiService(ApiServiceClient.class).signIn(mobile, password).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleSignInResponse((SignUpResultClientResponse) client);
            }

            public void handleSignInResponse(SignUpResultClientResponse response) {
                if(!isViewAttached()) return;
                // The stored user and partner are replaced only when setAccessToken returns true;
                // otherwise a sign-in error toast is shown and the dialog is closed.
                if (Application.setAccessToken(response.getData().getCurrentUser().getToken())) {
                    Application.setCurrentUser(response.getData().getCurrentUser());
                    Application.setPartner(response.getData().getPartner());
                    Application.signIn();
                    Application.instance();
                    Application.tryRegisterPush();
                    loadSicList(response.getData());
                }else {
                    Application.showToast("登录异常~");
                    view.hideWaitDialog();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if(!isViewAttached()) return;
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }

    /**
     * Runs with the token stored by signIn and is the last step of the bind chain.
     */
    private void loadSicList(final SignUpResult result) {
        final RegisterView view= getView();
        view.createApiService(ApiServiceClient.class).getSicList(Application.getAccessToken(), Application.getUID()).enqueue(new BaseCallbackClient() {
            @Override
            public void onSuccess(ResultClient client) {
                handleSicListResponse((GetSicListResultResponse) client);
            }

            public void handleSicListResponse(GetSicListResultResponse response) {
                if(!isViewAttached()) return;
                List<ShopSic> sicList= response.getData().getSicList();
                view.hideWaitDialog();
                // The flag is true only for a non-null, non-empty list, so both null and an empty
                // list give false.
                Application.setHasSellerCode(sicList!=null&&sicList.size()>0);
                // Reached only after the bind, sign-in and list calls have all succeeded.
                view.executeOnBindSuccess();
            }

            @Override
            public void onError(int errorCode, String message) {
                if(!isViewAttached()) return;
                Application.showToastShort(message);
                view.hideWaitDialog();
            }
        });
    }
}
