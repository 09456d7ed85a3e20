/*
 * Fetches the message list for MessageFragment, sending an empty parameter map.
 */
package com.ellevio.kindergarten.manager.ui.message.viewmodel;

import com.ellevio.kindergarten.manager.api.ApiClient;
import com.ellevio.kindergarten.manager.api.RxHelper;
import com.ellevio.kindergarten.manager.aac.BaseViewModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.MessageModel;

import java.util.HashMap;
import java.util.List;

public class MessageViewModel extends BaseViewModel {
  public void loadMessages(ResponseObserver<BaseModel<List<MessageModel>>> observer) {
    HashMap<String, Object> param = new HashMap<>();
    // Unlike the login calls, this skips handleResponse, so the raw BaseModel reaches the observer
    // and MessageFragment checks its code itself.
    RxHelper.subscribeModel(ApiClient.getInstance().getMessageList(param), observer);
  }
}
