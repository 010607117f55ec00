/*
 * Declares the Retrofit endpoints for practice notes. Each is a POST that returns an Observable of
 * a BaseResponse around its bean and sends the user's sessionId as a query parameter.
 * saveNotesInfo is the only one with a request body. The others name their note by an id parameter
 * or their page by pageIndex and pageSize. NotesDao supplies the session for every call it makes.
 */
package com.valnevik.musicalinstruments.net.notes;

import com.bg.baseutillib.net.CommonNetBean;
import com.bg.baseutillib.net.base.BaseResponse;
import com.valnevik.musicalinstruments.net.ApiManager;
import com.valnevik.musicalinstruments.net.notes.request.SaveNotesInfoBody;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByIdBean;
import com.valnevik.musicalinstruments.net.notes.response.FindNotesInfoByPageBean;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 练琴笔记 (practice notes)
 */
public interface NotesNetService {

    @POST(ApiManager.FINDNOTESINFOBYPAGE_URL)
    Observable<BaseResponse<FindNotesInfoByPageBean>> findNotesInfoByPage(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("sessionId") String sessionId);

    @POST(ApiManager.FINDNOTESINFOBYID_URL)
    Observable<BaseResponse<FindNotesInfoByIdBean>> findNotesInfoById(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * The note goes in the body, while the session stays in the query string.
     */
    @POST(ApiManager.SAVENOTESINFO_URL)
    Observable<BaseResponse<CommonNetBean>> saveNotesInfo(@Body SaveNotesInfoBody body, @Query("sessionId") String sessionId);

    @POST(ApiManager.DELETENOTES_URL)
    Observable<BaseResponse<CommonNetBean>> deleteNotes(@Query("id") String id, @Query("sessionId") String sessionId);

    /**
     * syncNotes posts the note with this id to the circle, and needs nothing but the id and the
     * session.
     */
    @POST(ApiManager.SYNCNOTES_URL)
    Observable<BaseResponse<CommonNetBean>> syncNotes(@Query("id") String id, @Query("sessionId") String sessionId);
}
