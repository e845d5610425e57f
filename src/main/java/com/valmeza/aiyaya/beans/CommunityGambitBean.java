/*
 * Nests mutable beans in several levels. The top level holds content and type typed as Object, a
 * message, a status and a Data holder. Data holds a list of GambitBean entries, and each
 * GambitBean holds its own evaluate and pasterad lists. Data, GambitBean and EvaluateBean are
 * non-static inner classes, so building one by hand follows a chain: bean.new Data(), then
 * data.new GambitBean(), then gambit.new EvaluateBean(). Each of these four classes has a
 * no-argument constructor and constructors that set several fields at once, and their methods only
 * read or write their own fields.
 */
package com.valmeza.aiyaya.beans;

import java.util.List;

public class CommunityGambitBean {

    /**
     * Because this field is typed as Object, any value can be stored, and callers must check and
     * cast it before use; type works the same way.
     */
    private Object content;

    private Object type;

    private String message;
    private int status;
    /**
     * This is null until setData or the full constructor sets it, so getData().getGambitList() on
     * a bean from the no-argument constructor throws NullPointerException.
     */
    private Data data;

    public CommunityGambitBean() {
    }

    /**
     * Sets all five fields in one call, in the order content, type, message, status, data. The
     * no-argument form instead leaves status at 0 and the rest null.
     */
    public CommunityGambitBean( Object content, Object type, String message, int status, Data data) {

        this.content = content;
        this.type = type;
        this.message = message;
        this.status = status;
        this.data = data;
    }





    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        /**
         * The field name starts with a capital G while the accessors give the property gambitList.
         * Field-based mapping therefore sees GambitList, and accessor-based mapping sees
         * gambitList.
         */
        private List<GambitBean> GambitList;

        public List<GambitBean> getGambitList() {
            return GambitList;
        }

        public void setGambitList(List<GambitBean> GambitList) {
            this.GambitList = GambitList;
        }

        public Data() {
        }

        /**
         * Stores the given list by reference, the same way setGambitList does, and a null argument
         * leaves the list null.
         */
        public Data(List<GambitBean> gambitList) {
            GambitList = gambitList;
        }

        /**
         * GambitBean is an inner class of Data extending Entity, so creating an instance needs a
         * Data instance, and each GambitBean holds a hidden reference to it.
         */
        public class GambitBean extends Entity {

            /**
             * The ids and the add time use boxed Long, so they may be null. Unboxing a null one
             * into a long, as in long id = g.getGambitid(), throws NullPointerException.
             */
            private Long addtime;
            private String content;
            /**
             * evaluatecount is set only through its setter, since neither full constructor assigns
             * it, and nothing keeps it equal to the size of evaluatelist.
             */
            private int evaluatecount;
            private Long gambitid;
            private String gambitpic;
            private int gambittype;
            private Long userid;
            private String usernick;
            private String userpic;
            private String usertype;
            private Long videoid;
            /**
             * videoisdel and videotype are ints with no value range fixed here, and both default
             * to 0.
             */
            private int videoisdel;
            private int videotype;
            /**
             * Both lists are held by reference without copying, so changes made to a passed-in
             * list afterward show through the getters.
             */
            private List<EvaluateBean> evaluatelist;
            private List<PasteradBean> pasteradlist;
            private String videourl;


            public List<PasteradBean> getPasteradlist() {
                return pasteradlist;
            }

            public void setPasteradlist(List<PasteradBean> pasteradlist) {
                this.pasteradlist = pasteradlist;
            }

            public int getEvaluatecount() {
                return evaluatecount;
            }

            public void setEvaluatecount(int evaluatecount) {
                this.evaluatecount = evaluatecount;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }

            public int getVideotype() {
                return videotype;
            }

            public void setVideotype(int videotype) {
                this.videotype = videotype;
            }

            public int getVideoisdel() {
                return videoisdel;
            }

            public void setVideoisdel(int videoisdel) {
                this.videoisdel = videoisdel;
            }

            public GambitBean() {
            }

            /**
             * Sets twelve fields, including videotype and videoisdel, but leaves evaluatelist,
             * pasteradlist and videourl null and evaluatecount at 0.
             */
            public GambitBean(Long gambitid, Long userid, Long videoid, String content, String gambitpic, int gambittype, Long addtime, String usernick, String userpic, String usertype, int videotype, int videoisdel) {
                this.gambitid = gambitid;
                this.userid = userid;
                this.videoid = videoid;
                this.content = content;
                this.gambitpic = gambitpic;
                this.gambittype = gambittype;
                this.addtime = addtime;
                this.usernick = usernick;
                this.userpic = userpic;
                this.usertype = usertype;
                this.videotype = videotype;
                this.videoisdel = videoisdel;

            }

            /**
             * Sets eleven fields, with evaluatelist taking the place of videotype and videoisdel,
             * which stay 0; pasteradlist, videourl and evaluatecount stay unset too. Both full
             * constructors start with the same ten arguments in the same order and differ only in
             * their tail.
             */
            public GambitBean(Long gambitid, Long userid, Long videoid, String content, String gambitpic, int gambittype, Long addtime, String usernick, String userpic, String usertype, List<EvaluateBean> evaluatelist) {
                this.gambitid = gambitid;
                this.userid = userid;
                this.videoid = videoid;
                this.content = content;
                this.gambitpic = gambitpic;
                this.gambittype = gambittype;
                this.addtime = addtime;
                this.usernick = usernick;
                this.userpic = userpic;
                this.usertype = usertype;
                this.evaluatelist = evaluatelist;
            }

            public Long getGambitid() {
                return gambitid;
            }

            public void setGambitid(Long gambitid) {
                this.gambitid = gambitid;
            }

            public Long getUserid() {
                return userid;
            }

            public void setUserid(Long userid) {
                this.userid = userid;
            }

            public Long getVideoid() {
                return videoid;
            }

            public void setVideoid(Long videoid) {
                this.videoid = videoid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getGambitpic() {
                return gambitpic;
            }

            public void setGambitpic(String gambitpic) {
                this.gambitpic = gambitpic;
            }

            public int getGambittype() {
                return gambittype;
            }

            public void setGambittype(int gambittype) {
                this.gambittype = gambittype;
            }

            public Long getAddtime() {
                return addtime;
            }

            public void setAddtime(Long addtime) {
                this.addtime = addtime;
            }

            public String getUsernick() {
                return usernick;
            }

            public void setUsernick(String usernick) {
                this.usernick = usernick;
            }

            public String getUserpic() {
                return userpic;
            }

            public void setUserpic(String userpic) {
                this.userpic = userpic;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public List<EvaluateBean> getEvaluatelist() {
                return evaluatelist;
            }

            public void setEvaluatelist(List<EvaluateBean> evaluatelist) {
                this.evaluatelist = evaluatelist;
            }

            /**
             * EvaluateBean is an inner class of GambitBean, so creating one needs an enclosing
             * GambitBean, as in gambit.new EvaluateBean(). Its gambitid is stored separately, and
             * nothing checks that it matches the enclosing GambitBean's id.
             */
            public class EvaluateBean {
                private Long videoevaluateid;
                private Long evaluatetime;
                private String usernick;
                /**
                 * evaluatetype and commenttype are separate ints, and the values each one takes
                 * are not defined here.
                 */
                private int evaluatetype;
                private Long gambitid;
                private String evaluatecontent;
                /**
                 * replayuserid and replayusernick stay null until set, either through the full
                 * constructor or through their setters.
                 */
                private Long replayuserid;
                private Long userid;
                private int commenttype;
                private String replayusernick;

                public EvaluateBean() {
                }

                /**
                 * The argument order differs from the field order: replayuserid is declared before
                 * userid among the fields but comes last among the parameters. Five parameters
                 * share the type Long, so swapping two of them still compiles without error.
                 */
                public EvaluateBean(Long videoevaluateid, Long evaluatetime, String usernick, int evaluatetype, Long gambitid, String evaluatecontent, Long userid, int commenttype, String replayusernick, Long replayuserid) {
                    this.videoevaluateid = videoevaluateid;
                    this.evaluatetime = evaluatetime;
                    this.usernick = usernick;
                    this.evaluatetype = evaluatetype;
                    this.gambitid = gambitid;
                    this.evaluatecontent = evaluatecontent;
                    this.userid = userid;
                    this.commenttype = commenttype;
                    this.replayusernick = replayusernick;
                    this.replayuserid = replayuserid;

                }

                public String getReplayusernick() {
                    return replayusernick;
                }

                public void setReplayusernick(String replayusernick) {
                    this.replayusernick = replayusernick;
                }

                public Long getReplayuserid() {
                    return replayuserid;
                }

                public void setReplayuserid(Long replayuserid) {
                    this.replayuserid = replayuserid;
                }

                public Long getVideoevaluateid() {
                    return videoevaluateid;
                }

                public void setVideoevaluateid(Long videoevaluateid) {
                    this.videoevaluateid = videoevaluateid;
                }

                public Long getEvaluatetime() {
                    return evaluatetime;
                }

                public void setEvaluatetime(Long evaluatetime) {
                    this.evaluatetime = evaluatetime;
                }

                public String getUsernick() {
                    return usernick;
                }

                public void setUsernick(String usernick) {
                    this.usernick = usernick;
                }

                public int getEvaluatetype() {
                    return evaluatetype;
                }

                public void setEvaluatetype(int evaluatetype) {
                    this.evaluatetype = evaluatetype;
                }

                public Long getGambitid() {
                    return gambitid;
                }

                public void setGambitid(Long gambitid) {
                    this.gambitid = gambitid;
                }

                public String getEvaluatecontent() {
                    return evaluatecontent;
                }

                public void setEvaluatecontent(String evaluatecontent) {
                    this.evaluatecontent = evaluatecontent;
                }

                public Long getUserid() {
                    return userid;
                }

                public void setUserid(Long userid) {
                    this.userid = userid;
                }

                public int getCommenttype() {
                    return commenttype;
                }

                public void setCommenttype(int commenttype) {
                    this.commenttype = commenttype;
                }


            }
        }
    }
}
