package app.resources.view.ids;

import com.belreto.qbitsapp.todo.monarchleaders.R;

/**
 * View ids of the profile and settings screens (set_monarch, activity_monarch_documents) and the
 * list of the home and questions screens. Each field is the R.id of the same name.
 */
public final class SettIds {

    private SettIds() {
    }

    public static final int about = R.id.about;
    public static final int acerca = R.id.acerca;
    public static final int adjustes = R.id.adjustes;
    public static final int apellido = R.id.apellido;
    public static final int asociar = R.id.asociar;
    public static final int avatar = R.id.avatar;
    public static final int back = R.id.back;
    public static final int celular = R.id.celular;
    public static final int compilacion = R.id.compilacion;
    public static final int configbotones = R.id.configbotones;
    public static final int correo = R.id.correo;
    public static final int days = R.id.days;
    public static final int dbclick = R.id.dbclick;
    public static final int deleteclick = R.id.deleteclick;
    public static final int enviroment = R.id.enviroment;
    public static final int fullname = R.id.fullname;
    public static final int idioma = R.id.idioma;
    public static final int imgLink = R.id.imgLink;
    public static final int imgLinkApp = R.id.imgLinkApp;
    public static final int ip = R.id.ip;
    public static final int lenguajeclick = R.id.lenguajeclick;
    public static final int lista = R.id.lista;
    public static final int name = R.id.name;
    public static final int options = R.id.options;
    public static final int perfil = R.id.perfil;
    public static final int profile = R.id.profile;
    public static final int push = R.id.push;
    public static final int sesion = R.id.sesion;
    public static final int terminosTextView = R.id.terminosTextView;
    public static final int terminosclick = R.id.terminosclick;
    public static final int updatepass = R.id.updatepass;
    public static final int version = R.id.version;
}
