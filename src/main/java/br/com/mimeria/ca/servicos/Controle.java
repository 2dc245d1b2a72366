/*
 * Adapts the access-control modules reached through Main to the ControleAcessoExterno operations,
 * turning their "S"/"N" string replies into booleans or exceptions and their Vector-of-Vector rows
 * into value objects. One shared instance comes from getInstance, and conectar must run first: it
 * stores the Main handle in moduloMain, which every other method reads. Before that, autenticar
 * returns false, the three methods that catch exceptions return false, and the rest fail with a
 * NullPointerException. Rows are read by column position, so each list method depends on the
 * column order the module returns.
 */
package br.com.mimeria.ca.servicos;

import ControleAcesso.Main;
import ControleAcesso.ModControleAcesso;
import ControleAcesso.ModControleDados;
import ControleAcesso.ModPermissao;
import ControleAcesso.ModPrincipal;

import br.com.mimeria.ca.entidades.InformacaoVO;
import br.com.mimeria.ca.entidades.ObjetoVO;
import br.com.mimeria.ca.entidades.PerfilObjetoVO;
import br.com.mimeria.ca.entidades.PerfilVO;
import br.com.mimeria.ca.entidades.UsuarioInformacaoVO;
import br.com.mimeria.ca.entidades.UsuarioVO;
import br.com.mimeria.util.excecoes.UsuarioNaoAutenticadoException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Controle implements ControleAcessoExterno
{
    /**
     * S and N are exact, case-sensitive replies from the modules. They are also passed as flag
     * arguments: SIM in the association calls, NAO in PermissoesPerfil.
     */
    private static final String SIM = "S";
    private static final String NAO = "N";
    /**
     * Module entry point set by conectar; null until then, and every module call goes through it.
     */
    private Main moduloMain;
    /**
     * Shared instance; getInstance creates it on its first call.
     */
    private static Controle instancia = null;

    public static Controle getInstance()
    {
	// The first call builds the object and later calls return that same object.
	if (instancia == null)
	{
	    instancia = new Controle();
	}
	return instancia;
    }   

    public void conectar(String codigoAplicacaoCA, String codigoAmbienteCA, String senhaAplicacaoCA) throws Exception
    {	
	try
	{
	    // The handle is assigned before autenticarSistema runs, so it stays set even when that
	    // authentication throws.
	    moduloMain = Main.createObjectAmbiente(codigoAplicacaoCA, codigoAmbienteCA);
	    moduloMain.autenticarSistema(senhaAplicacaoCA);
	}
	catch (Exception ex)
	{
	    // Any failure from either call is rethrown unchecked with only the localized message; the
	    // original exception is not attached as cause.
	    throw new RuntimeException("Não foi possível acessar o sistema no Controle de Acesso: " + ex.getLocalizedMessage());
	}
    }
    
    public boolean autenticar(String login, String senha) throws Exception
    {
	boolean resultado = false;
	// Without a prior conectar this returns false instead of failing; once connected it never
	// returns false, because any reply other than exactly "S" throws.
	if (moduloMain != null)
	{
	    String resultadoString = moduloMain.autenticarAD(login, senha);
	    if (!resultadoString.equals(SIM))
	    {
		throw new UsuarioNaoAutenticadoException("Não foi possível autenticar o usuário utilizando a autenticação integrada.");
	    }
	    resultado = true;
	}
	
	return resultado;
    }

    public boolean criarUsuarioExterno(UsuarioVO usuario) throws Exception
    {
	ModPrincipal principal = moduloMain.getPrincipal();
	// The login is passed in two positions together with the password, and every other argument is
	// null.
	String resultado = principal.IncluirUsuarioExterno(usuario.getLogin(), null, usuario.getLogin(), usuario.getSenha(), null, null, null, null, null, null, null, null, null, null, null, null, null);
	
	// Any reply but "S" becomes an exception, so this method never returns false.
	if (resultado.equals(SIM))
	{ 
	    return true;
	}
	else
	{
	    throw new Exception("Não foi possível incluir o usuário: " + usuario.getLogin());
	}
    }
    
    public void excluirUsuario (UsuarioVO usuario) throws Exception
    {
	
	//Excluir os valores de informacao associados ao usuario
	ModControleDados dados = moduloMain.getDados();
	// The first column of each row is taken as an information name, and all of the user's values
	// under that name are removed, with an empty string as the last argument.
	Vector infos = dados.InformacoesUsuario(usuario.getLogin());
	for (Iterator iterator = infos.iterator(); iterator.hasNext();)
	{
	    Vector info = (Vector) iterator.next();
	    String nomeInfo = (String) info.get(0);
	    dados.ExcluirUsuaValInfoAll(usuario.getLogin(), nomeInfo, "");	    
	}
	
	//Excluir os perfis do usuario
	ModPrincipal principal = moduloMain.getPrincipal();
	// Profiles are removed after the information values; the replies of both removal calls are
	// ignored, so failure shows only if a call throws.
	principal.ExcluirUsuaPerfilAll(usuario.getLogin());
    }
    
    public String getValoresInformacao(String nomeInformacao, String loginUsuario) throws Exception
    {
	String valores = "";
	
	ModControleDados dados = moduloMain.getDados();
	// The module's string is returned as is, without parsing.
	valores = dados.ValoresInformacaoUsuario(nomeInformacao,loginUsuario);
	
	return valores;
    }
    
    public boolean verificarPermissaoObjeto(String objeto) throws Exception
    {	
	String resultado = "";
	ModPermissao permissao = moduloMain.getPermissao();
	resultado = permissao.VerificaPermObj(objeto);
	
	// Only an exact "S" grants access; "N", a lower-case "s" or any other text yields false.
	return resultado.equals(SIM);
    }
    
    public boolean verificarPermissaoAcao(String objeto, String acao) throws Exception
    {	
	String resultado = "";
	ModPermissao permissao = moduloMain.getPermissao();
	resultado = permissao.VerificaPermAcao(objeto, acao);
	
	// Same rule as verificarPermissaoObjeto, applied to one action on the object.
	return resultado.equals(SIM);
    }
    
    public boolean usuarioExternoExiste(String login) throws Exception
    {
	String resultado = "";
	ModPrincipal principal = moduloMain.getPrincipal();
	resultado = principal.UsuarioExterno(login);
	
	// True only for an exact "S" reply.
	return resultado.equals(SIM);
    }
    
    public boolean atualizarPerfisUsuario(UsuarioVO usuario) throws Exception
    {
	String resultado = "";
	boolean incluidos = true;
	ModPrincipal principal = moduloMain.getPrincipal();
	// Removing every profile first makes the given list replace the user's profiles instead of
	// extending them; if a later inclusion fails, this removal is not undone.
	principal.ExcluirUsuaPerfilAll(usuario.getLogin());	
	
	for(PerfilVO perfil : usuario.getPerfil())
	{
	    resultado = principal.IncluirPerfilUsuario(usuario.getLogin(), perfil.getCodigo(), "");
	    // A failed inclusion does not stop the loop, so the remaining profiles are still added.
	    // Example: three profiles with replies S, N, S leave two added and return false.
	    incluidos = incluidos && resultado.equals(SIM);
	}
	
	// True only when every inclusion replied S. With an empty profile list the user ends with no
	// profiles and false is returned.
	return incluidos && resultado.equals(SIM);
    }
    
    public boolean associarInformacaoUsuario(InformacaoVO informacao, String loginUsuario) throws Exception
    {    	
	String resultado = "";
	ModControleDados dados = moduloMain.getDados();
	
	// Sends the information's name and value with four "S" flag arguments and empty strings
	// elsewhere; the description is not sent.
	resultado = dados.IncluirUsuarioValorInfo(loginUsuario, informacao.getNome(), informacao.getValor(), "", SIM, SIM, SIM, SIM, "");
	
	return resultado.equals(SIM);
    }

    public boolean alterarInformacao(InformacaoVO informacao) throws Exception
    {    	
	String resultado = "";
	ModControleDados dados = moduloMain.getDados();
	
	// Sends name, value and description with an empty last argument; true only for an exact "S".
	resultado = dados.AlterarValorInformacao(informacao.getNome(), informacao.getValor(), informacao.getDescricao(), "");
	
	return resultado.equals(SIM);
    }
    
    public List<String> getUsuariosValorInformacao(InformacaoVO informacao) throws Exception
    {
	List<String> usuarios = new ArrayList<>();
	ModControleDados dados = moduloMain.getDados();
		
	// The query takes both name and value; the first column of each returned row is collected as
	// the user key.
	Vector usuariosAssociados = dados.UsuarioValorInformacao(informacao.getNome(), informacao.getValor());
	
	for (Iterator iterator = usuariosAssociados.iterator(); iterator.hasNext();)
	{
	    Vector usuario = (Vector) iterator.next();
	    String chaveUsuario = (String) usuario.get(0);
	    usuarios.add(chaveUsuario);	    
	}
	
	return usuarios;
    }
    
    public boolean excluirUsuariosValorInformacao(InformacaoVO informacao) throws Exception
    {
	String resultado = "";	
	// Users are listed first, then each association is removed one at a time.
	List<String> usuarios = getUsuariosValorInformacao(informacao);
	ModControleDados dados = moduloMain.getDados();
		
	for (String usuario : usuarios)
	{
	    resultado = dados.ExcluirUsuarioValor(usuario, informacao.getNome(), informacao.getValor());
	    // Stops at the first "N" and returns false, leaving earlier users already without the
	    // value. Any other reply, including empty or unexpected text, counts as success, and an
	    // empty user list returns true.
	    if (resultado.equals(NAO))
	    {
		return false;		
	    }
	}
	
	return true;
    }
          
    public boolean excluirInformacao(InformacaoVO informacao) throws Exception
    {	
	String resultado = "";
	// The value itself is removed only when every user association was removed; otherwise
	// resultado stays empty and false is returned.
	if(excluirUsuariosValorInformacao(informacao))
	{
	    ModControleDados dados = moduloMain.getDados();
	    resultado = dados.ExcluirValorInformacao(informacao.getNome(), informacao.getValor());
	}
	
	return resultado.equals(SIM);
    }
    
    public boolean incluirInformacao(InformacaoVO informacao) throws Exception
    {	
	String resultado = "";
	ModControleDados dados = moduloMain.getDados();
	// Description and last argument go as empty strings, so the InformacaoVO description is not
	// stored here.
	resultado = dados.IncluirValorInformacao(informacao.getNome(), informacao.getValor(), "", "");
	
	return resultado.equals(SIM);
    }
    
    public boolean associarInformacaoPerfil(InformacaoVO informacao, String perfil) throws Exception
    {	
	String resultado = "";
	// Any exception, including a NullPointerException when not connected, is caught and discarded,
	// leaving resultado empty so the method returns false.
	try
	{
	    ModControleDados dados = moduloMain.getDados();
	    resultado = dados.IncluirPerfilValor(perfil, informacao.getNome(), informacao.getValor(), SIM, SIM, SIM, SIM, "");
	}
	catch (Exception ex)
	{	    
	}
	
	return resultado.equals(SIM);
    }
    
    public boolean associarInformacaoUsuario(String chave, String nomeInformacao, String valorInformacao) throws Exception
    {	
	String resultado = "";
	try
	{
	    ModControleDados dados = moduloMain.getDados();
	    // Unlike the InformacaoVO overload, this calls IncluirUsuarioValor and sends empty strings
	    // for every remaining argument; exceptions are discarded the same way.
	    resultado = dados.IncluirUsuarioValor(chave, nomeInformacao, valorInformacao,"", "","", "", "");
	}
	catch (Exception ex)
	{	    
	}
	
	return resultado.equals(SIM);
    }
    
    public boolean verificarPerfilUsuario(String codPerfil, String loginUsuario) throws Exception
    {
	String resultado = "";
	// Exceptions are discarded here too, so a failed check and a failed call both return false.
	try
	{
	    ModPrincipal principal = moduloMain.getPrincipal();
	    resultado = principal.Verif_UsuarioPerfil(codPerfil, loginUsuario);
	}
	catch (Exception ex)
	{	    
	}
	
	return resultado.equals(SIM);
    }

    public List<PerfilVO> getPerfis() throws Exception
    {
	List<PerfilVO> perfis = new ArrayList<>();
	ModPrincipal principal = moduloMain.getPrincipal();
	// Each row holds the profile code in column 0 and its name in column 1.
	Vector perfisSistema = principal.PerfilSistema();
	
	for (Iterator iterator = perfisSistema.iterator(); iterator.hasNext();)
	{
	    Vector perfilSistema = (Vector) iterator.next();
	    PerfilVO perfil = new PerfilVO();
	    perfil.setCodigo((String)perfilSistema.get(0));
	    perfil.setNome((String)perfilSistema.get(1));
	    perfis.add(perfil);
	}
	
	return perfis;
    }
    
    public List<ObjetoVO> getObjetos() throws Exception
    {
	List<ObjetoVO> objetos = new ArrayList<>();
	ModControleAcesso acesso = moduloMain.getCA();
	// Only column 0, the object name, is read from each row; other columns are ignored.
	Vector arvoreObjetos = acesso.ArvoreObjetoSist();
	
	for (Iterator iterator = arvoreObjetos.iterator(); iterator.hasNext();)
	{
	    Vector objeto = (Vector) iterator.next();
	    ObjetoVO objetoVO = new ObjetoVO();
	    objetoVO.setNome((String)objeto.get(0));
	    objetos.add(objetoVO);
	}
	
	return objetos;
    }
    
    public List<UsuarioVO> getUsuarios() throws Exception
    {
	List<UsuarioVO> usuarios = new ArrayList<>();
	ModPrincipal principal = moduloMain.getPrincipal();
	// Only the login in column 0 is filled; other UsuarioVO fields stay unset.
	Vector usuariosSistema = principal.UsuariosSistema();
	
	for (Iterator iterator = usuariosSistema.iterator(); iterator.hasNext();)
	{
	    Vector usuario = (Vector) iterator.next();
	    UsuarioVO usuarioVO = new UsuarioVO();
	    usuarioVO.setLogin((String)usuario.get(0));
	    usuarios.add(usuarioVO);
	}
	
	return usuarios;
    }
    
    public List<InformacaoVO> getInformacoes() throws Exception
    {
	List<InformacaoVO> informacoes = new ArrayList<>();
	ModControleDados dados = moduloMain.getDados();
	// Two-level read: one InformacaoSistema call for the names, then one ValoresInformacao call
	// per name. Each value becomes its own InformacaoVO, so a name with two values yields two
	// entries and a name with none yields no entry.
	Vector infos = dados.InformacaoSistema();
	
	Iterator iteratorValor = null;
	
	InformacaoVO informacao = null;
	for (Iterator iterator = infos.iterator(); iterator.hasNext();)
	{
	    Vector info = (Vector) iterator.next();	    
	    String nomeInfo = (String) info.get(0);
	    Vector valores = dados.ValoresInformacao(nomeInfo);
	    iteratorValor = valores.iterator();
			
	    while(iteratorValor.hasNext())
	    {
		Vector valor = (Vector) iteratorValor.next();
		informacao = new InformacaoVO();
		informacao.setNome(nomeInfo);
		informacao.setValor((String)valor.get(0));
		informacoes.add(informacao);
	    }	    
	}
		
	return informacoes;
    }
    
    public List<UsuarioInformacaoVO> getInformacoesUsuario(UsuarioVO usuario) throws Exception
    {
	List<UsuarioInformacaoVO> informacoes = new ArrayList<>();
	ModControleDados dados = moduloMain.getDados();
	// Column 0 holds the value and column 2 the name; column 1 is not read. Every entry refers to
	// the same usuario object passed in.
	Vector infos = dados.InformacoesValoresUsuario(usuario.getLogin());
	
	InformacaoVO informacao = null;
	UsuarioInformacaoVO usuarioInformacaoVO = null;
	for (Iterator iterator = infos.iterator(); iterator.hasNext();)
	{
	    Vector info = (Vector) iterator.next();	    
	    informacao = new InformacaoVO();
	    informacao.setValor((String) info.get(0));
	    informacao.setNome((String)info.get(2));	    
	    usuarioInformacaoVO = new UsuarioInformacaoVO();
	    usuarioInformacaoVO.setInformacao(informacao);
	    usuarioInformacaoVO.setUsuario(usuario);
	    informacoes.add(usuarioInformacaoVO);
	    
	}
		
	return informacoes;
    }
    
    public List<UsuarioVO> getUsuariosPerfil(PerfilVO perfil) throws Exception
    {
	List<UsuarioVO> usuarios = new ArrayList<>();
	ModPrincipal principal = moduloMain.getPrincipal();
	Vector usuariosPerfil = principal.UsuariosPerfil(perfil.getCodigo()); 
	
	for (Iterator iterator = usuariosPerfil.iterator(); iterator.hasNext();)
	{
	    Vector usuario = (Vector) iterator.next();
	    UsuarioVO usuarioVO = new UsuarioVO();
	    usuarioVO.setLogin((String)usuario.get(0));
	    usuarios.add(usuarioVO);
	}
	
	return usuarios;
    }
    
    public List<PerfilObjetoVO> getObjetosPerfil(PerfilVO perfil) throws Exception
    {
	List<PerfilObjetoVO> objetos = new ArrayList<>();
	ModPermissao permissao = moduloMain.getPermissao();
	// NAO is passed as the second argument. Each row gives the object name in column 0 and the
	// action in column 2.
	Vector objetosPerfil = permissao.PermissoesPerfil(perfil.getCodigo(), NAO);
	PerfilObjetoVO perfilObjeto = null;
	String acao;
	ObjetoVO objetoVO = null;
	for (Iterator iterator = objetosPerfil.iterator(); iterator.hasNext();)
	{
	    Vector objeto = (Vector) iterator.next();
	    acao = (String)objeto.get(2);
	    
	    objetoVO = new ObjetoVO();
	    objetoVO.setNome((String)objeto.get(0));
	    perfilObjeto = new PerfilObjetoVO();
	    perfilObjeto.setPerfil(perfil);
	    perfilObjeto.setObjeto(objetoVO);
	    // A null or empty action leaves acao unset on the PerfilObjetoVO; the entry is still
	    // added.
	    if(acao != null && !acao.equals(""))
	    {
		perfilObjeto.setAcao(acao);
	    }
	    objetos.add(perfilObjeto);
	}
	
	return objetos;
    }
    
    public List<PerfilVO> getPerfisUsuario(String loginUsuario) throws Exception
    {
	List<PerfilVO> perfis = new ArrayList<>();
	ModPrincipal principal = moduloMain.getPrincipal();
	// Same column layout as getPerfis: code in column 0, name in column 1.
	Vector perfisUsuario = principal.PerfilUsuarioSist(loginUsuario); 
	
	PerfilVO perfilVO = null;
	for (Iterator iterator = perfisUsuario.iterator(); iterator.hasNext();)
	{
	    Vector perfil = (Vector) iterator.next();
	    perfilVO = new PerfilVO();
	    perfilVO.setCodigo((String)perfil.get(0));
	    perfilVO.setNome((String)perfil.get(1));
	    perfis.add(perfilVO);
	}
	
	return perfis;
    }
     
}
