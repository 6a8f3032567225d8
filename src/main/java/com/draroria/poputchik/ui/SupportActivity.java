/*
 * Support chat screen. setUpChat seeds the list with one greeting from the administrator and sets
 * up the action bar. sendMessage checks three fields, posts a JSON MessageToAdminRequest through
 * ServerRequest.sendData and clears the message field. When the server replies,
 * SupportResponseListener appends the sent text to mlist and refreshes the adapter. The view
 * fields and preferences must be set before setUpChat runs.
 */
package com.draroria.poputchik.ui;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.draroria.poputchik.adapter.MessageAdapter;
import com.draroria.poputchik.prefs.SessionPreferences;
import com.draroria.poputchik.entity.Message;
import com.draroria.poputchik.entity.MessageToAdminRequest;
import com.draroria.poputchik.request.ServerRequest;

import java.util.ArrayList;

public class SupportActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Its adapter must be a MessageAdapter, because SupportResponseListener casts it to one.
     */
    ListView messageList;

    EditText contactField, subjectField, messageField;

    /**
     * Provides the user id for every message added to the list.
     */
    SessionPreferences preferences;

    /**
     * Created by setUpChat and also appended to by SupportResponseListener, so setUpChat must run
     * before any reply arrives.
     */
    ArrayList<Message> mlist;
    /**
     * A single Gson instance is reused for every request body.
     */
    Gson gson = new Gson();

    /**
     * Validates the field. Returns true and shows an error if it is empty.
     */
    private boolean checkEmpty(EditText textField) {
        if (TextUtils.isEmpty(textField.getText())) {
            textField.setError("Это поле не может быть пустым!");
            return true;
        } else {
            return false;
        }
    }

    // initialize chat
    void setUpChat() {
        mlist = new ArrayList<Message>();
        mlist.add(new Message("Пожалуйста, введите Ваш вопрос. Мы\nобработаем Ваш запрос как можно скорее.", false, false, "Администратор", preferences.getUserId().get(), null));

        // The adapter wraps mlist itself, so later appends show after notifyDataSetChanged.
        messageList.setAdapter(new MessageAdapter(this, mlist, false));

        getSupportActionBar().setTitle("Поддержка");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        messageField.setText("");
    }


    void sendMessage() {
        boolean hasErrors = false;

        // |= is used instead of || so every field is checked. With contact and message both empty,
        // both get their own error marker.
        hasErrors |= checkEmpty(contactField);
        hasErrors |= checkEmpty(subjectField);

        // message validation
        hasErrors |= checkEmpty(messageField);

        if (!hasErrors) {

            // Captured before the field is cleared below, so the listener still gets the sent
            // text.
            final String msg = messageField.getText().toString();

            // The request is asynchronous; only the listener sees the reply, and the second
            // argument is passed as null.
            ServerRequest.sendData(
                    new SupportResponseListener(this, msg),
                    null,
                    gson.toJson(new MessageToAdminRequest(contactField.getText().toString(), subjectField.getText().toString(), msg)));

            // Clearing and the toast happen right after queueing, before any reply, so the toast
            // does not confirm delivery.
            messageField.setText("");
            /*toast message after sending */
            Toast.makeText(this, "Сообщение отправлено", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes the screen, but the item is still passed to super and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
