/*
 * Builds and holds one DAO per entity type for a single session. The constructor clones each
 * config from the master's map, gives the clone an identity scope of the requested type, builds
 * the DAO on that clone bound to this session, and registers the DAO under its entity class so the
 * inherited generic methods can find it. clear() empties every identity scope at once. The getters
 * return the same final DAO instances for the life of the session.
 */
package com.jalvavik.youcan.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.jalvavik.youcan.data.bean.word.WordInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.data.bean.book.BookVersion;
import com.jalvavik.youcan.data.bean.LonAndLatInfo;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.review.RealBookInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.data.bean.msg.MessageData;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configs; each one holds this session's identity
     * scope, so two sessions never share cached entities.
     */
    private final DaoConfig questionInfoDaoConfig;
    private final DaoConfig textBookDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userPassInfoDaoConfig;
    private final DaoConfig userStudyWordInfoDaoConfig;
    private final DaoConfig wordInWordDaoConfig;
    private final DaoConfig wordInfoDaoConfig;
    private final DaoConfig bookInfoDaoConfig;
    private final DaoConfig passInfoDaoConfig;
    private final DaoConfig bookVersionDaoConfig;
    private final DaoConfig lonAndLatInfoDaoConfig;
    private final DaoConfig localVideoPairInfoDaoConfig;
    private final DaoConfig localPronounceInfoDaoConfig;
    private final DaoConfig realBookInfoDaoConfig;
    private final DaoConfig userLocalPassInfoDaoConfig;
    private final DaoConfig messageDataDaoConfig;

    /**
     * Created once in the constructor and shared by every caller of this session.
     */
    private final QuestionInfoDao questionInfoDao;
    private final TextBookDao textBookDao;
    private final UserInfoDao userInfoDao;
    private final UserPassInfoDao userPassInfoDao;
    private final UserStudyWordInfoDao userStudyWordInfoDao;
    private final WordInWordDao wordInWordDao;
    private final WordInfoDao wordInfoDao;
    private final BookInfoDao bookInfoDao;
    private final PassInfoDao passInfoDao;
    private final BookVersionDao bookVersionDao;
    private final LonAndLatInfoDao lonAndLatInfoDao;
    private final LocalVideoPairInfoDao localVideoPairInfoDao;
    private final LocalPronounceInfoDao localPronounceInfoDao;
    private final RealBookInfoDao realBookInfoDao;
    private final UserLocalPassInfoDao userLocalPassInfoDao;
    private final MessageDataDao messageDataDao;

    /**
     * daoConfigMap comes from DaoMaster and is keyed by DAO class. Every class looked up below
     * must be present, or get returns null and clone throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the master's config without a scope, so it can
        // seed later sessions that use a different scope type.
        questionInfoDaoConfig = daoConfigMap.get(QuestionInfoDao.class).clone();
        questionInfoDaoConfig.initIdentityScope(type);

        textBookDaoConfig = daoConfigMap.get(TextBookDao.class).clone();
        textBookDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        userPassInfoDaoConfig = daoConfigMap.get(UserPassInfoDao.class).clone();
        userPassInfoDaoConfig.initIdentityScope(type);

        userStudyWordInfoDaoConfig = daoConfigMap.get(UserStudyWordInfoDao.class).clone();
        userStudyWordInfoDaoConfig.initIdentityScope(type);

        wordInWordDaoConfig = daoConfigMap.get(WordInWordDao.class).clone();
        wordInWordDaoConfig.initIdentityScope(type);

        wordInfoDaoConfig = daoConfigMap.get(WordInfoDao.class).clone();
        wordInfoDaoConfig.initIdentityScope(type);

        bookInfoDaoConfig = daoConfigMap.get(BookInfoDao.class).clone();
        bookInfoDaoConfig.initIdentityScope(type);

        passInfoDaoConfig = daoConfigMap.get(PassInfoDao.class).clone();
        passInfoDaoConfig.initIdentityScope(type);

        bookVersionDaoConfig = daoConfigMap.get(BookVersionDao.class).clone();
        bookVersionDaoConfig.initIdentityScope(type);

        lonAndLatInfoDaoConfig = daoConfigMap.get(LonAndLatInfoDao.class).clone();
        lonAndLatInfoDaoConfig.initIdentityScope(type);

        localVideoPairInfoDaoConfig = daoConfigMap.get(LocalVideoPairInfoDao.class).clone();
        localVideoPairInfoDaoConfig.initIdentityScope(type);

        localPronounceInfoDaoConfig = daoConfigMap.get(LocalPronounceInfoDao.class).clone();
        localPronounceInfoDaoConfig.initIdentityScope(type);

        realBookInfoDaoConfig = daoConfigMap.get(RealBookInfoDao.class).clone();
        realBookInfoDaoConfig.initIdentityScope(type);

        userLocalPassInfoDaoConfig = daoConfigMap.get(UserLocalPassInfoDao.class).clone();
        userLocalPassInfoDaoConfig.initIdentityScope(type);

        messageDataDaoConfig = daoConfigMap.get(MessageDataDao.class).clone();
        messageDataDaoConfig.initIdentityScope(type);

        // All configs are prepared before any DAO is built, because AbstractDao takes its identity
        // scope from the config when it is constructed. Passing this lets each DAO reach the
        // session.
        questionInfoDao = new QuestionInfoDao(questionInfoDaoConfig, this);
        textBookDao = new TextBookDao(textBookDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userPassInfoDao = new UserPassInfoDao(userPassInfoDaoConfig, this);
        userStudyWordInfoDao = new UserStudyWordInfoDao(userStudyWordInfoDaoConfig, this);
        wordInWordDao = new WordInWordDao(wordInWordDaoConfig, this);
        wordInfoDao = new WordInfoDao(wordInfoDaoConfig, this);
        bookInfoDao = new BookInfoDao(bookInfoDaoConfig, this);
        passInfoDao = new PassInfoDao(passInfoDaoConfig, this);
        bookVersionDao = new BookVersionDao(bookVersionDaoConfig, this);
        lonAndLatInfoDao = new LonAndLatInfoDao(lonAndLatInfoDaoConfig, this);
        localVideoPairInfoDao = new LocalVideoPairInfoDao(localVideoPairInfoDaoConfig, this);
        localPronounceInfoDao = new LocalPronounceInfoDao(localPronounceInfoDaoConfig, this);
        realBookInfoDao = new RealBookInfoDao(realBookInfoDaoConfig, this);
        userLocalPassInfoDao = new UserLocalPassInfoDao(userLocalPassInfoDaoConfig, this);
        messageDataDao = new MessageDataDao(messageDataDaoConfig, this);

        // Keys each DAO by entity class. Generic calls such as insert(entity) or load(Class, key)
        // pick their DAO this way, so an entity class left out here would fail in those calls.
        registerDao(QuestionInfo.class, questionInfoDao);
        registerDao(TextBook.class, textBookDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserPassInfo.class, userPassInfoDao);
        registerDao(UserStudyWordInfo.class, userStudyWordInfoDao);
        registerDao(WordInWord.class, wordInWordDao);
        registerDao(WordInfo.class, wordInfoDao);
        registerDao(BookInfo.class, bookInfoDao);
        registerDao(PassInfo.class, passInfoDao);
        registerDao(BookVersion.class, bookVersionDao);
        registerDao(LonAndLatInfo.class, lonAndLatInfoDao);
        registerDao(LocalVideoPairInfo.class, localVideoPairInfoDao);
        registerDao(LocalPronounceInfo.class, localPronounceInfoDao);
        registerDao(RealBookInfo.class, realBookInfoDao);
        registerDao(UserLocalPassInfo.class, userLocalPassInfoDao);
        registerDao(MessageData.class, messageDataDao);
    }

    /**
     * Empties every DAO's entity cache, so later loads read rows from the database again. This
     * matters after raw SQL changes rows behind the DAOs, which the cache would otherwise serve
     * stale. Objects already handed out keep their current field values.
     */
    public void clear() {
        questionInfoDaoConfig.clearIdentityScope();
        textBookDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        userPassInfoDaoConfig.clearIdentityScope();
        userStudyWordInfoDaoConfig.clearIdentityScope();
        wordInWordDaoConfig.clearIdentityScope();
        wordInfoDaoConfig.clearIdentityScope();
        bookInfoDaoConfig.clearIdentityScope();
        passInfoDaoConfig.clearIdentityScope();
        bookVersionDaoConfig.clearIdentityScope();
        lonAndLatInfoDaoConfig.clearIdentityScope();
        localVideoPairInfoDaoConfig.clearIdentityScope();
        localPronounceInfoDaoConfig.clearIdentityScope();
        realBookInfoDaoConfig.clearIdentityScope();
        userLocalPassInfoDaoConfig.clearIdentityScope();
        messageDataDaoConfig.clearIdentityScope();
    }

    /**
     * This and the getters below return the instance built in the constructor, the same one on
     * every call.
     */
    public QuestionInfoDao getQuestionInfoDao() {
        return questionInfoDao;
    }

    public TextBookDao getTextBookDao() {
        return textBookDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public UserPassInfoDao getUserPassInfoDao() {
        return userPassInfoDao;
    }

    public UserStudyWordInfoDao getUserStudyWordInfoDao() {
        return userStudyWordInfoDao;
    }

    public WordInWordDao getWordInWordDao() {
        return wordInWordDao;
    }

    public WordInfoDao getWordInfoDao() {
        return wordInfoDao;
    }

    public BookInfoDao getBookInfoDao() {
        return bookInfoDao;
    }

    public PassInfoDao getPassInfoDao() {
        return passInfoDao;
    }

    public BookVersionDao getBookVersionDao() {
        return bookVersionDao;
    }

    public LonAndLatInfoDao getLonAndLatInfoDao() {
        return lonAndLatInfoDao;
    }

    public LocalVideoPairInfoDao getLocalVideoPairInfoDao() {
        return localVideoPairInfoDao;
    }

    public LocalPronounceInfoDao getLocalPronounceInfoDao() {
        return localPronounceInfoDao;
    }

    public RealBookInfoDao getRealBookInfoDao() {
        return realBookInfoDao;
    }

    public UserLocalPassInfoDao getUserLocalPassInfoDao() {
        return userLocalPassInfoDao;
    }

    public MessageDataDao getMessageDataDao() {
        return messageDataDao;
    }

}
