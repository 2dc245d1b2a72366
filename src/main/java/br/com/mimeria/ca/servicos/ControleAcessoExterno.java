/*
 * Declares the operations Controle provides to other systems: connecting and authenticating,
 * managing external users and their profiles, checking permissions, and managing information
 * values and their links to users and profiles. Every method declares Exception, so callers must
 * handle failures of the underlying modules.
 */
package br.com.mimeria.ca.servicos;

import br.com.mimeria.ca.entidades.InformacaoVO;
import br.com.mimeria.ca.entidades.ObjetoVO;
import br.com.mimeria.ca.entidades.PerfilObjetoVO;
import br.com.mimeria.ca.entidades.PerfilVO;
import br.com.mimeria.ca.entidades.UsuarioInformacaoVO;
import br.com.mimeria.ca.entidades.UsuarioVO;

import java.util.List;

/**
 * Especifica os servicos exportados que podem ser acessados por outros
 * sistemas.
 */
public interface ControleAcessoExterno
{
    /**
     * Must succeed before the other methods in Controle, which read the connection it stores.
     */
    public void conectar(String codigoAplicacaoCA, String codigoAmbienteCA, String senhaAplicacaoCA) throws Exception;
    
    /**
     * In Controle, false means no connection was made; a rejected login is signalled by
     * UsuarioNaoAutenticadoException instead.
     */
    public boolean autenticar(String login, String senha) throws Exception;
    
    public boolean criarUsuarioExterno(UsuarioVO usuario) throws Exception;
    
    public boolean usuarioExternoExiste(String login) throws Exception;
    
    public void excluirUsuario(UsuarioVO usuario) throws Exception;
    
    public String getValoresInformacao(String nomeInformacao, String loginUsuario) throws Exception;
    
    public boolean verificarPermissaoObjeto(String objeto) throws Exception;
    
    public boolean verificarPermissaoAcao(String objeto, String acao) throws Exception;
    
    /**
     * Replaces rather than adds: all current profiles are removed before the given ones are
     * included.
     */
    public boolean atualizarPerfisUsuario(UsuarioVO usuario) throws Exception;
    
    public boolean associarInformacaoUsuario(InformacaoVO informacao, String loginUsuario) throws Exception;
    
    /**
     * Removes the value's user associations first, and the value itself only if those removals
     * succeed.
     */
    public boolean excluirInformacao(InformacaoVO informacao) throws Exception;
    
    public boolean incluirInformacao(InformacaoVO informacao) throws Exception;
    
    public boolean associarInformacaoPerfil(InformacaoVO informacao, String perfil) throws Exception;    
    
    public boolean verificarPerfilUsuario(String codPerfil, String loginUsuario) throws Exception;    
        
    public List<PerfilVO> getPerfis() throws Exception;    
    
    public List<ObjetoVO> getObjetos() throws Exception;        
    
    public List<UsuarioVO> getUsuarios() throws Exception;
    
    public List<InformacaoVO> getInformacoes() throws Exception;    
    
    public List<UsuarioInformacaoVO> getInformacoesUsuario(UsuarioVO usuario) throws Exception;
    
    public boolean alterarInformacao(InformacaoVO informacao) throws Exception;
    
    public List<String> getUsuariosValorInformacao(InformacaoVO informacao) throws Exception;
    
    public List<UsuarioVO> getUsuariosPerfil(PerfilVO perfil) throws Exception;
    
    public List<PerfilObjetoVO> getObjetosPerfil(PerfilVO perfil) throws Exception;
    
    public List<PerfilVO> getPerfisUsuario(String loginUsuario) throws Exception;
}
